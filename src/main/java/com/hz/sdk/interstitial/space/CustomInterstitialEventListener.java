/*
 * Show-time events an interstitial network adapter reports; video errors come as code and message
 * strings, not an AdError.
 */
package com.hz.sdk.interstitial.space;

public interface CustomInterstitialEventListener {

    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdShow();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(String code, String errorMessage);

    void onInterstitialAdVideoStart();
}
