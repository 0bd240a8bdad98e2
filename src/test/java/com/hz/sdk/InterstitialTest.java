/*
 * Checks interstitial load and show with a recording listener: a shown ad stops being ready at
 * once, closing it starts a fresh load, and showing with nothing cached reports code 4001 through
 * the load-failure callback.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.sdk.interstitial.api.HZInterstitial;
import com.hz.sdk.interstitial.api.HZInterstitialListener;

import java.util.List;

import org.junit.Test;

public class InterstitialTest extends SdkTestCase {

    @Test
    public void loadShowCloseStartsANewLoad() {
        initSdk();
        List<String> events = events();
        HZInterstitial interstitial = new HZInterstitial(activity);
        interstitial.setAdListener(recorder(HZInterstitialListener.class, events));
        interstitial.load();
        idle();
        assertTrue(interstitial.isAdReady());

        interstitial.show(activity);
        // Checked before the looper runs: show consumes the cached ad synchronously.
        assertFalse(interstitial.isAdReady());
        idle();
        // The second onInterstitialAdLoaded comes from the load started by the close.
        assertEquals("[onInterstitialAdLoaded, onInterstitialAdShow, onInterstitialAdClose, onInterstitialAdLoaded]",
                events.toString());
        assertTrue(interstitial.isAdReady());
    }

    @Test
    public void showWithNothingCachedReports4001() {
        initSdk();
        List<String> events = events();
        HZInterstitial interstitial = new HZInterstitial(activity);
        interstitial.setAdListener(recorder(HZInterstitialListener.class, events));
        interstitial.show(activity);
        idle();
        assertEquals("[onInterstitialAdLoadFail:4001]", events.toString());
    }
}
