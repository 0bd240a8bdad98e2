/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: constructing it loads, and
 * show() reports show, complete (not skipped) and close on the main thread.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo extends PlayOnceAd {
    private final OnAuFullScreenVideoAdListener mListener;

    /**
     * The int argument is taken as the adapter passes it; nothing here depends on it.
     */
    public AdUnionFullScreenVideo(Activity activity, String unitId, int orientation,
                                  OnAuFullScreenVideoAdListener listener) {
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
        mListener.onVideoAdComplete(false);
        mListener.onVideoAdClosed();
    }
}
