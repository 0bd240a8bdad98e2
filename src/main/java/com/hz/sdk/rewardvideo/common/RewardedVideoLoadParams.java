package com.hz.sdk.rewardvideo.common;

import android.content.Context;

import com.hz.sdk.core.common.base.FormatLoadParams;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;

/**
 * a is the load's listener, b its context.
 */
public class RewardedVideoLoadParams extends FormatLoadParams {
    public HZRewardVideoListener a;
    public Context b;
}
