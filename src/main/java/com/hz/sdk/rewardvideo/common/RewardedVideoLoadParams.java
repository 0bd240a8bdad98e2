/*
 * Holds what a rewarded video load needs beyond FormatLoadParams: the callback listener and a
 * Context.
 */
package com.hz.sdk.rewardvideo.common;

import android.content.Context;

import com.hz.sdk.core.common.base.FormatLoadParams;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;

public class RewardedVideoLoadParams extends FormatLoadParams {
    public HZRewardVideoListener listener;
    public Context context;
}
