/*
 * Listener for splash ads: loaded, shown, clicked, dismissed, or no ad with an AdError.
 */
package com.hz.sdk.splash.api;

import com.hz.sdk.core.api.AdError;

public interface HZSplashAdListener {

    void onAdClick();

    void onAdDismiss();

    void onAdLoaded();

    void onAdShow();

    void onNoAdError(AdError error);
}
