package com.hz.sdk.core.model.dto;

import com.hz.sdk.core.api.HZBaseStatAdapter;

/**
 * One analytics entry of hz_analysis.json with its adapter.
 */
public class StatInfo {

    public String type;

    public String id;

    public HZBaseStatAdapter statAdapter;
}
