/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: the load and show of the
 * interstitial and video ads. Loading reports on the main thread; a loaded ad plays once.
 */
package com.mob4399.adunion;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class PlayOnceAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    abstract void onLoaded();

    abstract void onFailed(String errMsg);

    /**
     * Reports the whole play, from show to close.
     */
    abstract void onPlayed();

    void load(final String unitId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    onFailed("unit id is empty");
                    return;
                }
                mReady = true;
                onLoaded();
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            return;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onPlayed();
            }
        });
    }
}
