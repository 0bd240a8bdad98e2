/*
 * Listener for rewarded video: load success or an AdError failure, then play start, end or
 * failure, click, close, and onReward.
 */
package com.hz.sdk.rewardvideo.api;

import com.hz.sdk.core.api.AdError;

public interface HZRewardVideoListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(AdError error);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();

    void onReward();
}
