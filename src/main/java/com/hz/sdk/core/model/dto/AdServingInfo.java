package com.hz.sdk.core.model.dto;

import com.hz.sdk.core.api.HZBaseAdServingAdapter;

/**
 * One ad-serving entry of hz_ad_serving.json with its adapter.
 */
public class AdServingInfo {

    public String packageName;

    public String appId;

    public String type;

    public HZBaseAdServingAdapter advertisingAdapter;
}
