/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: constructing it loads, and
 * show() reports close on the main thread (the adapter reports the show itself).
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial extends PlayOnceAd {
    private final OnAuInterstitialAdListener mListener;

    public AdUnionInterstitial(Activity activity, String unitId, OnAuInterstitialAdListener listener) {
        mListener = listener;
        load(unitId);
    }

    @Override
    void onLoaded() {
        mListener.onInterstitialLoaded();
    }

    @Override
    void onFailed(String errMsg) {
        mListener.onInterstitialLoadFailed(errMsg);
    }

    @Override
    void onPlayed() {
        mListener.onInterstitialClosed();
    }
}
