/*
 * Runs a rewarded video load and show on the shipped config, then checks that the ad-serving
 * adapter's tracker recorded the first show and then the reward under the configured app id. A
 * second test initialises AdServingManager with a context that reports another package name and
 * checks that no serving entry, and so no adapter, is left.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.hz.sdk.core.api.HZAdServing;
import com.hz.sdk.core.bll.AdServingManager;
import com.hz.sdk.rewardvideo.api.HZRewardVideoAd;
import com.hz.sdk.serving.rangers.RangersAdServingAdapter;

import org.junit.Test;

public class AdServingTest extends SdkTestCase {

    @Test
    public void rewardAndShowReachTheTracker() {
        initSdk();
        HZRewardVideoAd ad = new HZRewardVideoAd(activity);
        ad.load();
        idle();
        assertTrue(ad.isAdReady());
        ad.show(activity);
        // Lets the show's posted events run, so the tracker calls have happened before they are
        // checked.
        idle();

        // The shipped config lists another package's entry first; it is skipped, not the end.
        RangersAdServingAdapter adapter = (RangersAdServingAdapter)
                AdServingManager.getInstance().getAdServingInfoSet().iterator().next().advertisingAdapter;
        assertEquals("hz-demo-ad-serving", adapter.tracker.appId);
        // Order matters: the first show is tracked before the reward.
        assertEquals("[first_show, reward_video]", adapter.tracker.tracked().toString());
    }

    @Test
    public void anEntryForAnotherPackageLeavesNoAdapter() {
        Context otherApp = new ContextWrapper(activity.getApplicationContext()) {
            @Override
            public String getPackageName() {
                return "com.example.other";
            }
        };
        AdServingManager.getInstance().init(otherApp);

        assertTrue(AdServingManager.getInstance().getAdServingInfoSet().isEmpty());
        // With no entries left this call must complete without throwing; the test asserts nothing
        // beyond that.
        HZAdServing.onFirstShow();
    }
}
