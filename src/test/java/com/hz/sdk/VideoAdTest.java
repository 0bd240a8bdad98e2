package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.sdk.fullvideo.api.HZFullScreenVideoAd;
import com.hz.sdk.fullvideo.api.HZFullScreenVideoListener;
import com.hz.sdk.rewardvideo.api.HZRewardVideoAd;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;

import java.util.List;

import org.junit.Test;

public class VideoAdTest extends SdkTestCase {

    @Test
    public void rewardedVideoPlaysRewardsClosesAndReloads() {
        initSdk();
        List<String> events = events();
        HZRewardVideoAd ad = new HZRewardVideoAd(activity);
        ad.setAdListener(recorder(HZRewardVideoListener.class, events));
        ad.load();
        idle();
        assertEquals("[onRewardedVideoAdLoaded]", events.toString());
        assertTrue(ad.isAdReady());

        ad.show(activity);
        idle();
        assertEquals("[onRewardedVideoAdLoaded, onRewardedVideoAdPlayStart, onReward, onRewardedVideoAdPlayEnd,"
                + " onRewardedVideoAdClosed, onRewardedVideoAdLoaded]", events.toString());
        assertTrue(ad.isAdReady());
    }

    @Test
    public void fullScreenVideoPlaysRewardsClosesAndReloads() {
        initSdk();
        List<String> events = events();
        HZFullScreenVideoAd ad = new HZFullScreenVideoAd(activity);
        ad.setAdListener(recorder(HZFullScreenVideoListener.class, events));
        ad.load();
        idle();
        assertTrue(ad.isAdReady());

        ad.show(activity);
        idle();
        assertEquals("[onFullScreenVideoAdLoaded, onFullScreenVideoAdPlayStart, onReward, onFullScreenVideoAdPlayEnd,"
                + " onFullScreenVideoAdClosed, onFullScreenVideoAdLoaded]", events.toString());
        assertTrue(ad.isAdReady());
    }

    @Test
    public void showWithNothingCachedReports4001() {
        initSdk();
        List<String> rewarded = events();
        HZRewardVideoAd rewardVideo = new HZRewardVideoAd(activity);
        rewardVideo.setAdListener(recorder(HZRewardVideoListener.class, rewarded));
        assertFalse(rewardVideo.isAdReady());
        rewardVideo.show(activity);
        List<String> full = events();
        HZFullScreenVideoAd fullVideo = new HZFullScreenVideoAd(activity);
        fullVideo.setAdListener(recorder(HZFullScreenVideoListener.class, full));
        fullVideo.show(activity);
        idle();
        assertEquals("[onRewardedVideoAdPlayFailed:4001]", rewarded.toString());
        assertEquals("[onFullScreenVideoAdPlayFailed:4001]", full.toString());
    }
}
