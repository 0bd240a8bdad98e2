package com.hz.sdk.core.model.dto;

import com.hz.sdk.core.api.HZBaseAdAdapter;

/**
 * One ad source of a space's strategy: its [policy, time] and, during a load, its adapter.
 */
public class SdkStrategyInfo {

    public String sdkSpace;

    public String sdkType;

    /**
     * The higher the policy, the earlier the source is tried.
     */
    public int policy;

    /**
     * How many requests the source gets before it leaves the waiting list.
     */
    public int time;

    public int requestRecordTime;

    public HZBaseAdAdapter adAdapter;
}
