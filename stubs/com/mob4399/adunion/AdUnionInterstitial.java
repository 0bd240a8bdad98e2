/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: constructing it loads, and
 * show() reports close on the main thread. A loaded ad shows once.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OnAuInterstitialAdListener mListener;
    private boolean mLoaded;

    public AdUnionInterstitial(Activity activity, final String unitId, OnAuInterstitialAdListener listener) {
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    mListener.onInterstitialLoadFailed("unit id is empty");
                    return;
                }
                mLoaded = true;
                mListener.onInterstitialLoaded();
            }
        });
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialClosed();
            }
        });
    }
}
