/*
 * Checks rewarded and full-screen video ads. A loaded ad, once shown, runs through play start,
 * reward, play end and close, then reloads by itself. Showing with nothing cached reports code
 * 4001. A play failure reported by the network before the posted play runs reaches the listener
 * with code 4006. Adapters shown before any load return without throwing. Adapters are taken from
 * the cache by format key ("rewardedVideo", "fullVideo") to reach their impression listeners
 * directly.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.fullvideo.api.HZFullScreenVideoAd;
import com.hz.sdk.fullvideo.api.HZFullScreenVideoListener;
import com.hz.sdk.fullvideo.space.CustomFullScreenVideoAdapter;
import com.hz.sdk.m4399.M4399FullVideoAdapter;
import com.hz.sdk.m4399.M4399RewardVideoAdapter;
import com.hz.sdk.rewardvideo.api.HZRewardVideoAd;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;
import com.hz.sdk.rewardvideo.space.CustomRewardVideoAdapter;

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

        // show posts the playback; idle runs the play callbacks, the close and the reload that
        // follows.
        ad.show(activity);
        idle();
        // The trailing onRewardedVideoAdLoaded is the reload after close, which makes the ad ready
        // again.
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
        // The full-screen ad also raises onReward.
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
        // Not ready, since no load has run.
        assertFalse(rewardVideo.isAdReady());
        // Both shows run before one idle, and each listener hears only its own failure with code
        // 4001.
        rewardVideo.show(activity);
        List<String> full = events();
        HZFullScreenVideoAd fullVideo = new HZFullScreenVideoAd(activity);
        fullVideo.setAdListener(recorder(HZFullScreenVideoListener.class, full));
        fullVideo.show(activity);
        idle();
        assertEquals("[onRewardedVideoAdPlayFailed:4001]", rewarded.toString());
        assertEquals("[onFullScreenVideoAdPlayFailed:4001]", full.toString());
    }

    @Test
    public void playFailureReachesTheListenerWith4006() {
        initSdk();
        List<String> rewarded = events();
        HZRewardVideoAd rewardVideo = new HZRewardVideoAd(activity);
        rewardVideo.setAdListener(recorder(HZRewardVideoListener.class, rewarded));
        rewardVideo.load();
        List<String> full = events();
        HZFullScreenVideoAd fullVideo = new HZFullScreenVideoAd(activity);
        fullVideo.setAdListener(recorder(HZFullScreenVideoListener.class, full));
        fullVideo.load();
        idle();
        // The cached adapters for these formats are the Custom adapter types, which expose the
        // impression listener used below.
        CustomRewardVideoAdapter rewardAdapter = (CustomRewardVideoAdapter)
                AdCacheManager.getInstance().getAdCache("rewardedVideo").getBaseAdapter();
        CustomFullScreenVideoAdapter fullAdapter = (CustomFullScreenVideoAdapter)
                AdCacheManager.getInstance().getAdCache("fullVideo").getBaseAdapter();

        // The network reports the failure before its posted play runs.
        rewardVideo.show(activity);
        // Called right after show and before idle, so the failure lands before the posted play
        // runs. The listener gets code 4006 and no play-start callback.
        rewardAdapter.mImpressionListener.onRewardedVideoAdPlayFailed("1", "decoder error");
        fullVideo.show(activity);
        fullAdapter.mImpressionListener.onFullScreenVideoAdPlayFailed("1", "decoder error");
        idle();
        // Only the load and the play failure are recorded; no play start, reward or close follows.
        assertEquals("[onRewardedVideoAdLoaded, onRewardedVideoAdPlayFailed:4006]", rewarded.toString());
        assertEquals("[onFullScreenVideoAdLoaded, onFullScreenVideoAdPlayFailed:4006]", full.toString());
    }

    @Test
    public void videoAdaptersShownBeforeAnyLoadDoNotCrash() {
        // Built directly, without init or load; show must return without throwing, and neither
        // adapter reports ready.
        M4399RewardVideoAdapter rewardAdapter = new M4399RewardVideoAdapter();
        rewardAdapter.show(activity);
        M4399FullVideoAdapter fullAdapter = new M4399FullVideoAdapter();
        fullAdapter.show(activity);
        assertFalse(rewardAdapter.isAdReady() || fullAdapter.isAdReady());
    }
}
