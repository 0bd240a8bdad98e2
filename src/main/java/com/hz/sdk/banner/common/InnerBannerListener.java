package com.hz.sdk.banner.common;

import com.hz.sdk.banner.space.CustomBannerAdapter;
import com.hz.sdk.core.api.AdError;

/**
 * Banner events inside the SDK, each with the refresh flag of the load it belongs to.
 */
public interface InnerBannerListener {

    void onBannerLoaded(boolean isRefresh);

    void onBannerFailed(boolean isRefresh, AdError adError);

    void onBannerClicked(boolean isRefresh, CustomBannerAdapter adapter);

    void onBannerShow(boolean isRefresh);

    void onBannerClose(boolean isRefresh, CustomBannerAdapter adapter);
}
