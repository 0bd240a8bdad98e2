/*
 * Checks the splash ad, which loads and shows as soon as it is constructed: its view fills the
 * container and taps raise the click and dismiss callbacks. A source that never answers hits a
 * five-second timeout with code 2001. A missing strategy or an unusable source reports no-ad at
 * once. splashSourceOnly rewrites the manager's own splash strategy map in place, so the ads built
 * afterwards see only that source.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;
import com.hz.sdk.splash.api.HZSplashAd;
import com.hz.sdk.splash.api.HZSplashAdListener;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SplashTest extends SdkTestCase {

    @Test
    public void splashFillsTheContainerAndReportsShowClickDismiss() {
        initSdk();
        List<String> events = events();
        FrameLayout container = new FrameLayout(activity);
        content.addView(container);
        // No load call is made; the constructor starts loading.
        new HZSplashAd(activity, container, recorder(HZSplashAdListener.class, events));
        idle();
        assertEquals(1, container.getChildCount());

        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        adView.getChildAt(0).performClick();
        adView.getChildAt(1).performClick();
        idle();
        assertEquals("[onAdLoaded, onAdShow, onAdClick, onAdDismiss]", events.toString());
    }

    @Test
    public void noAdWithinFiveSecondsReports2001() {
        initSdk();
        // The only source is a network that never answers, so only the timeout can.
        splashSourceOnly("gdt");
        List<String> events = events();
        FrameLayout container = new FrameLayout(activity);
        new HZSplashAd(activity, container, recorder(HZSplashAdListener.class, events));
        // At 4900 ms the timeout has not fired and no callback has come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals("[]", events.toString());
        // 200 ms more passes the 5000 ms mark: code 2001 is reported and the container is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[onNoAdError:2001]", events.toString());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void noStrategyOrNoUsableAdapterReportsNoAdAtOnce() {
        initSdk();
        List<String> events = events();
        // With tt as the only source, this ad reports code 2002.
        splashSourceOnly("tt");
        new HZSplashAd(activity, new FrameLayout(activity), recorder(HZSplashAdListener.class, events));
        // Removing the splash key leaves no strategy, so this second ad reports code 4001.
        NetWorkSdkManager.getInstance().spaceStrategies.remove("splash");
        new HZSplashAd(activity, new FrameLayout(activity), recorder(HZSplashAdListener.class, events));
        idle();
        // Both codes arrive after a plain idle, with no time advanced.
        assertEquals("[onNoAdError:2002, onNoAdError:4001]", events.toString());
    }

    private static void splashSourceOnly(String sdkType) {
        SdkStrategyInfo strategy = new SdkStrategyInfo();
        strategy.sdkType = sdkType;
        strategy.time = 1;
        Map<String, SdkStrategyInfo> splash = NetWorkSdkManager.getInstance().getSpaceStrategyMap("splash");
        // Clearing and filling the map returned by the manager changes the strategy it uses, not a
        // copy.
        splash.clear();
        splash.put(sdkType, strategy);
    }
}
