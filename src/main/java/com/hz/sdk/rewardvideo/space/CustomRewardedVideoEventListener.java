/*
 * Play-time events a rewarded video network adapter reports, including onReward, with failures as
 * code and message strings.
 */
package com.hz.sdk.rewardvideo.space;

public interface CustomRewardedVideoEventListener {

    void onRewardedVideoAdPlayStart();

    void onReward();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String code, String error);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();
}
