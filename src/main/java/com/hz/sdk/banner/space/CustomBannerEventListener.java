/*
 * Click, close and show events that a banner adapter reports.
 */
package com.hz.sdk.banner.space;

public interface CustomBannerEventListener {

    void onBannerAdClicked();

    void onBannerAdClose();

    void onBannerAdShow();
}
