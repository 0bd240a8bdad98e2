/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: constructing it loads, and
 * show() reports show, complete (not skipped) and close on the main thread. A loaded video plays
 * once.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OnAuFullScreenVideoAdListener mListener;
    private boolean mReady;

    /**
     * The int argument is taken as the adapter passes it; nothing here depends on it.
     */
    public AdUnionFullScreenVideo(Activity activity, final String unitId, int orientation,
                                  OnAuFullScreenVideoAdListener listener) {
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    mListener.onVideoAdFailed("unit id is empty");
                    return;
                }
                mReady = true;
                mListener.onVideoAdLoaded();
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
                mListener.onVideoAdShow();
                mListener.onVideoAdComplete(false);
                mListener.onVideoAdClosed();
            }
        });
    }
}
