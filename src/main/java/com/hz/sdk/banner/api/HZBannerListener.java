/*
 * Banner events reported to the app; both failure events carry an AdError.
 */
package com.hz.sdk.banner.api;

import com.hz.sdk.core.api.AdError;

public interface HZBannerListener {

    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerClicked();

    void onBannerShow();

    void onBannerClose();

    void onBannerAutoRefreshed();

    void onBannerAutoRefreshFail(AdError adError);
}
