/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters.
 */
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {
    void onSplashExposure();

    void onSplashDismissed();

    void onSplashLoadFailed(String errMsg);

    void onSplashClicked();
}
