/*
 * Exercises the banner view end to end: loading, showing the adapter's view as the banner's only
 * child, timed auto-refresh, click and close callbacks, refresh failure, and a banner that is
 * hidden when its ad arrives. Main-looper time is advanced with idleFor to trigger refreshes. The
 * cache entry keyed "banner" shows whether a loaded ad is being held or has been dropped.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.hz.sdk.banner.api.HZBannerListener;
import com.hz.sdk.banner.api.HZBannerView;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.bll.AdSpaceManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

public class BannerTest extends SdkTestCase {

    /**
     * Attaches the banner to the activity's content so it sits in a window, with a listener that
     * records callback names into the given list.
     */
    private HZBannerView addBanner(List<String> events) {
        HZBannerView banner = new HZBannerView(activity);
        banner.setBannerAdListener(recorder(HZBannerListener.class, events));
        content.addView(banner);
        return banner;
    }

    /**
     * Loads while GONE, so the ad is cached and reported loaded but not attached.
     */
    private HZBannerView loadHiddenBanner(List<String> events) {
        initSdk();
        HZBannerView banner = addBanner(events);
        banner.setVisibility(View.GONE);
        banner.loadAd();
        idle();
        return banner;
    }

    @Test
    public void bannerShowsRefreshesAndReportsClickCloseAndRefreshFailure() {
        initSdk();
        List<String> events = events();
        HZBannerView banner = addBanner(events);
        banner.loadAd();
        idle();
        assertEquals("[onBannerLoaded, onBannerShow]", events.toString());
        ViewGroup firstAdView = (ViewGroup) banner.getChildAt(0);
        assertSame(banner.bannerAdapter.getBannerView(), firstAdView);

        // A refresh requests a new ad from the network instead of re-showing the cached one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals("[onBannerLoaded, onBannerShow, onBannerAutoRefreshed]", events.toString());
        ViewGroup adView = (ViewGroup) banner.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertNotSame(firstAdView, adView);
        assertSame(banner.bannerAdapter.getBannerView(), adView);

        // The ad view's first child is the click target and its second the close control, as the
        // callbacks that follow show.
        adView.getChildAt(0).performClick();
        adView.getChildAt(1).performClick();
        idle();
        assertEquals("[onBannerLoaded, onBannerShow, onBannerAutoRefreshed, onBannerClicked, onBannerClose]",
                events.toString());

        // With the m4399 banner id emptied, the next refresh fails and is reported as
        // onBannerAutoRefreshFail with code 4001.
        AdSpaceManager.getInstance().getSdkSourceId("m4399").bannerId = "";
        // 10000 ms is the same advance that triggered the first refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals("[onBannerLoaded, onBannerShow, onBannerAutoRefreshed, onBannerClicked, onBannerClose, "
                + "onBannerAutoRefreshFail:4001]", events.toString());

        banner.destroy();
        // destroy also drops the cached banner ad.
        assertNull(AdCacheManager.getInstance().getAdCache("banner"));
    }

    @Test
    public void hiddenBannerKeepsItsAdUntilVisible() {
        List<String> events = events();
        HZBannerView banner = loadHiddenBanner(events);
        assertEquals("[onBannerLoaded]", events.toString());
        assertEquals(0, banner.getChildCount());
        assertNotNull(AdCacheManager.getInstance().getAdCache("banner"));

        // Making the banner visible attaches the cached ad at once, with no looper idle needed.
        banner.setVisibility(View.VISIBLE);
        assertEquals(1, banner.getChildCount());
        assertEquals("[onBannerLoaded, onBannerShow]", events.toString());
    }

    @Test
    public void cachedBannerWithoutAViewFailsWhenShown() {
        List<String> events = events();
        HZBannerView banner = loadHiddenBanner(events);
        // Destroying the cached adapter leaves it without a view, so the later show adds no child
        // and reports onBannerFailed with code 4001.
        AdCacheManager.getInstance().getAdCache("banner").getBaseAdapter().destory();

        banner.setVisibility(View.VISIBLE);
        idle();
        assertEquals(0, banner.getChildCount());
        assertEquals("[onBannerLoaded, onBannerFailed:4001]", events.toString());
    }
}
