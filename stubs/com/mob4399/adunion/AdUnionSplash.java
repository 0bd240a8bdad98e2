/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: loadSplashAd puts a plain view
 * into the container, an "Ad" body, which reports clicks, and a "Skip" control, which reports
 * dismissal. It is never dismissed on a timer.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    private OnAuSplashAdListener mListener;

    public void loadSplashAd(final Activity activity, final ViewGroup container, final String unitId,
                             OnAuSplashAdListener listener) {
        mListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is reported once onDestroy has run.
                if (mListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(unitId)) {
                    mListener.onSplashLoadFailed("unit id is empty");
                    return;
                }
                container.addView(createView(activity), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mListener.onSplashExposure();
            }
        });
    }

    private View createView(Activity activity) {
        return AdView.create(activity, "Skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSplashClicked();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSplashDismissed();
                }
            }
        });
    }

    public void onDestroy() {
        mListener = null;
    }
}
