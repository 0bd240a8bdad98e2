/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: loadAd hands the listener a
 * plain view with an "Ad" body, which reports clicks, and an "X" control, which reports close.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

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
        return AdView.create(mActivity, "X", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBannerClicked();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBannerClosed();
                }
            }
        });
    }

    public void onDestroy() {
        mListener = null;
    }
}
