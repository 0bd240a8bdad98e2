/*
 * Checks the native express ad: after load it is ready, show places its view as the only child of
 * the container passed in, and taps on that view's children raise the click and close callbacks. A
 * second test shows that a forced load replaces the adapter in the "nativeExpress" cache entry.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.nexpress.api.HZNativeExpress;
import com.hz.sdk.nexpress.api.HZNativeExpressListener;

import java.util.List;

import org.junit.Test;

public class NativeExpressTest extends SdkTestCase {

    @Test
    public void showPutsTheAdInTheContainerAndReportsShowClickClose() {
        initSdk();
        List<String> events = events();
        HZNativeExpress nativeExpress = new HZNativeExpress(activity);
        nativeExpress.setAdListener(recorder(HZNativeExpressListener.class, events));
        nativeExpress.load();
        idle();
        assertTrue(nativeExpress.isAdReady());

        FrameLayout container = new FrameLayout(activity);
        content.addView(container);
        // The container is added to content first so the shown view is in a window.
        nativeExpress.show(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        // The first child acts as the click target and the second as the close control.
        adView.getChildAt(0).performClick();
        adView.getChildAt(1).performClick();
        assertEquals("[onNativeExpressAdLoaded, onNativeExpressAdShow, onNativeExpressAdClicked,"
                + " onNativeExpressAdClose]", events.toString());
    }

    @Test
    public void refreshLoadReplacesTheCachedAd() {
        initSdk();
        HZNativeExpress nativeExpress = new HZNativeExpress(activity);
        nativeExpress.load();
        idle();
        HZBaseAdAdapter cached = AdCacheManager.getInstance().getAdCache("nativeExpress").getBaseAdapter();

        // load(true) loads again even though an ad is cached; the cached adapter is compared by
        // identity.
        nativeExpress.load(true);
        idle();
        assertNotSame(cached, AdCacheManager.getInstance().getAdCache("nativeExpress").getBaseAdapter());
    }
}
