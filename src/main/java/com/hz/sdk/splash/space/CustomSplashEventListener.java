/*
 * Events a splash network adapter reports: show, click and dismiss.
 */
package com.hz.sdk.splash.space;

public interface CustomSplashEventListener {

    void onSplashAdClicked();

    void onSplashAdDismiss();

    void onSplashAdShow();
}
