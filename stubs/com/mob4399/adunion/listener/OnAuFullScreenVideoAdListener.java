/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters.
 */
package com.mob4399.adunion.listener;

public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String err);

    void onAdVideoBarClick();

    void onVideoAdClosed();

    void onVideoAdComplete(boolean skipped);
}
