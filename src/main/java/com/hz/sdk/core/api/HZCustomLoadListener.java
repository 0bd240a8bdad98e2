package com.hz.sdk.core.api;

import com.hz.sdk.core.common.base.BaseAd;

/**
 * Load events an adapter reports to the mediation.
 */
public interface HZCustomLoadListener {

    void onAdCacheLoaded(BaseAd... ads);

    void onAdDataLoaded();

    void onAdLoadError(String errorCode, String errorMsg);

    void onAdLoadStart();
}
