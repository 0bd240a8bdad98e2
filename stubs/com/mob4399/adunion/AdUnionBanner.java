/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: loadAd hands the listener a
 * plain view with an "Ad" body, which reports clicks, and an "X" control, which reports close.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private final Activity mActivity;
    private final String mUnitId;
    private OnAuBannerAdListener mListener;

    public AdUnionBanner(Activity activity, String unitId, OnAuBannerAdListener listener) {
        mActivity = activity;
        mUnitId = unitId;
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is reported once onDestroy has run.
                if (mListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(mUnitId)) {
                    mListener.onBannerFailed("unit id is empty");
                    return;
                }
                mListener.onBannerLoaded(createView());
            }
        });
    }

    private View createView() {
        FrameLayout view = new FrameLayout(mActivity);

        TextView body = new TextView(mActivity);
        body.setText("Ad");
        body.setGravity(Gravity.CENTER);
        body.setBackgroundColor(Color.LTGRAY);
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBannerClicked();
                }
            }
        });
        view.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(mActivity);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBannerClosed();
                }
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }

    public void onDestroy() {
        mListener = null;
    }
}
