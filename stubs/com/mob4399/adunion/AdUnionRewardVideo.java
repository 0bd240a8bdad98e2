/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: constructing it loads, and
 * show() reports show, complete and close on the main thread.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo extends PlayOnceAd {
    private final OnAuRewardVideoAdListener mListener;

    public AdUnionRewardVideo(Activity activity, String unitId, OnAuRewardVideoAdListener listener) {
        mListener = listener;
        load(unitId);
    }

    @Override
    void onLoaded() {
        mListener.onVideoAdLoaded();
    }

    @Override
    void onFailed(String errMsg) {
        mListener.onVideoAdFailed(errMsg);
    }

    @Override
    void onPlayed() {
        mListener.onVideoAdShow();
        mListener.onVideoAdComplete();
        mListener.onVideoAdClosed();
    }
}
