/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: constructing it loads a plain
 * view of the given size with an "Ad" body, which reports clicks, and an "X" control, which
 * reports close. Exposure is reported the first time the view is attached to a window.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdUnionNative {
    private final Activity mActivity;
    private final NativeAdSize mSize;
    private AuNativeAdListener mListener;

    public AdUnionNative(Activity activity, final String unitId, NativeAdSize size, AuNativeAdListener listener) {
        mActivity = activity;
        mSize = size;
        mListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is reported once onAdDestroy has run.
                if (mListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(unitId)) {
                    mListener.onNativeAdError("unit id is empty");
                    return;
                }
                mListener.onNativeAdLoaded(createView());
            }
        });
    }

    private View createView() {
        FrameLayout view = AdView.create(mActivity, "X", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNativeAdClicked();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNativeAdClosed();
                }
            }
        });
        float density = mActivity.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (mSize.getWidth() * density),
                (int) (mSize.getHeight() * density)));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (mListener != null) {
                    mListener.onNativeAdExposure();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void onAdDestroy() {
        mListener = null;
    }
}
