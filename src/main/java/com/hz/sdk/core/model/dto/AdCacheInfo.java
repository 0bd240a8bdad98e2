/*
 * Pairs the adapter that loaded a cached ad with the ad objects it produced, plus a showTime value
 * that starts at 0. AdCacheManager creates one on each addAdCache, and isAdReady asks its adapter.
 */
package com.hz.sdk.core.model.dto;

import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.common.base.BaseAd;

import java.util.List;

/**
 * A loaded ad of one space type, waiting to be shown.
 */
public class AdCacheInfo {

    public HZBaseAdAdapter baseAdapter;

    public List<? extends BaseAd> baseAds;

    public int showTime;

    public AdCacheInfo(HZBaseAdAdapter baseAdapter, List<? extends BaseAd> baseAds) {
        this.baseAdapter = baseAdapter;
        this.baseAds = baseAds;
    }

    public HZBaseAdAdapter getBaseAdapter() {
        return baseAdapter;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
