/*
 * Listener for interstitial events: the load result, with failures carried as an AdError, then
 * show, click, close and the video's start, end or error.
 */
package com.hz.sdk.interstitial.api;

import com.hz.sdk.core.api.AdError;

public interface HZInterstitialListener {

    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdLoadFail(AdError error);

    void onInterstitialAdLoaded();

    void onInterstitialAdShow();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(AdError error);

    void onInterstitialAdVideoStart();
}
