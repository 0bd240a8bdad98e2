/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: constructing it loads, and
 * show() reports show, complete and close on the main thread. A loaded video plays once.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OnAuRewardVideoAdListener mListener;
    private boolean mReady;

    public AdUnionRewardVideo(Activity activity, final String unitId, OnAuRewardVideoAdListener listener) {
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
                mListener.onVideoAdComplete();
                mListener.onVideoAdClosed();
            }
        });
    }
}
