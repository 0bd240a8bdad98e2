/*
 * Rewarded-video helper for the script bridge. AdHelper runs load and show on the UI thread and
 * creates the HZRewardVideoAd on the first load, and these overrides wire it to the SDK. Callbacks
 * reach the script only when the listener JSON names them.
 */
package com.hz.bridge.cocoscreator.rewardvideo;

import android.app.Activity;

import com.hz.bridge.cocoscreator.utils.AdHelper;
import com.hz.bridge.cocoscreator.utils.JSCallbacks;
import com.hz.sdk.rewardvideo.api.HZRewardVideoAd;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;

public class RewardVideoHelper extends AdHelper<HZRewardVideoAd> {

    public void loadRewardedVideo() {
        loadAd();
    }

    public void showVideo() {
        showAd();
    }

    @Override
    protected HZRewardVideoAd create(Activity activity) {
        return new HZRewardVideoAd(activity);
    }

    @Override
    protected void load(HZRewardVideoAd videoAd, JSCallbacks callbacks) {
        videoAd.setAdListener(callbacks.listener(HZRewardVideoListener.class));
        videoAd.load();
    }

    @Override
    protected void show(HZRewardVideoAd videoAd, Activity activity) {
        // Uses the activity that is current when show runs, which may differ from the one the ad
        // was created with.
        videoAd.show(activity);
    }

    @Override
    protected boolean isReady(HZRewardVideoAd videoAd) {
        return videoAd.isAdReady();
    }
}
