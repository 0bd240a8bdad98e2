/*
 * Drives each ad bridge as a script would: set the listener JSON, load, check readiness, show,
 * then compare the exact script strings that reached evalString. The full-screen formats check
 * that only named events are sent and that a close triggers a reload. The banner and native
 * express tests also inspect the added views' gravity, margins, visibility and removal. The last
 * test checks how JSCallbacks quotes error arguments and how it handles unmapped callbacks and
 * malformed JSON.
 */
package com.hz.bridge.cocoscreator;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.bridge.cocoscreator.banner.BannerHelper;
import com.hz.bridge.cocoscreator.nativeexpress.NativeExpressHelper;
import com.hz.bridge.cocoscreator.utils.JSCallbacks;
import com.hz.sdk.banner.api.HZBannerListener;
import com.hz.sdk.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;

public class AdBridgeTest extends BridgeTestCase {

    /**
     * A listener JSON that maps each callback to the script function window.<callback>.
     */
    private static String listener(String... callbacks) {
        // Starting with "{" makes length() > 1 tell whether an entry has been written already and
        // so needs a leading comma.
        StringBuilder json = new StringBuilder("{");
        for (String callback : callbacks) {
            // Writes "name":"window.name"; e.g. listener("a", "b") gives
            // {"a":"window.a","b":"window.b"}, and no arguments give {}.
            json.append(json.length() > 1 ? "," : "").append('"').append(callback).append("\":\"window.")
                    .append(callback).append('"');
        }
        return json.append('}').toString();
    }

    private static List<String> calls(String... functions) {
        List<String> calls = new ArrayList<>();
        for (String function : functions) {
            // calls("a") gives ["window.a();"], the form a callback with no arguments takes when
            // it reaches the script.
            calls.add("window." + function + "();");
        }
        return calls;
    }

    /**
     * Loads and shows as a script does, checking isAdReady on the way; returns what reached the
     * script side.
     */
    private static List<String> loadAndShow(Runnable load, BooleanSupplier ready, Runnable show) {
        // resetBridge clears the bridges' static state, so nothing is cached before the load.
        assertFalse(ready.getAsBoolean());
        load.run();
        // The load finishes on the main looper, so idle() has to run it before readiness is
        // checked.
        idle();
        assertTrue(ready.getAsBoolean());
        show.run();
        return scripts();
    }

    private static int verticalGravity(View view) {
        // Masking drops the horizontal bits, so e.g. BOTTOM | CENTER_HORIZONTAL compares equal to
        // BOTTOM.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
    }

    /**
     * Events the JSON leaves out (video end, clicks...) are not sent. A close starts the next load,
     * whose loaded event comes last.
     */
    @Test
    public void interstitialSendsItsNamedEvents() {
        HZInterstitialJSBridge.setAdListener(listener("onInterstitialAdLoaded", "onInterstitialAdShow",
                "onInterstitialAdClose"));
        assertEquals(calls("onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdClose",
                "onInterstitialAdLoaded"),
                loadAndShow(HZInterstitialJSBridge::load, HZInterstitialJSBridge::isAdReady, HZInterstitialJSBridge::show));
    }

    @Test
    public void fullScreenVideoSendsItsNamedEvents() {
        // onReward comes between play start and close in the expected list, so the reward is sent
        // before the close.
        HZFullVideoJSBridge.setAdListener(listener("onFullScreenVideoAdLoaded", "onFullScreenVideoAdPlayStart",
                "onReward", "onFullScreenVideoAdClosed"));
        assertEquals(calls("onFullScreenVideoAdLoaded", "onFullScreenVideoAdPlayStart", "onReward",
                "onFullScreenVideoAdClosed", "onFullScreenVideoAdLoaded"),
                loadAndShow(HZFullVideoJSBridge::load, HZFullVideoJSBridge::isAdReady, HZFullVideoJSBridge::show));
    }

    @Test
    public void rewardedVideoSendsItsNamedEvents() {
        HZRewardVideoJSBridge.setAdListener(listener("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart",
                "onReward", "onRewardedVideoAdClosed"));
        assertEquals(calls("onRewardedVideoAdLoaded", "onRewardedVideoAdPlayStart", "onReward",
                "onRewardedVideoAdClosed", "onRewardedVideoAdLoaded"),
                loadAndShow(HZRewardVideoJSBridge::load, HZRewardVideoJSBridge::isAdReady, HZRewardVideoJSBridge::show));
    }

    @Test
    public void bannerShowsHidesAndIsRemoved() {
        // Only these three events are mapped, so the banner's other callbacks never show up in
        // scripts().
        HZBannerJSBridge.setAdListener(listener("onBannerLoaded", "onBannerShow", "onBannerClose"));
        assertEquals(calls("onBannerLoaded", "onBannerShow"), loadAndShow(HZBannerJSBridge::load,
                HZBannerJSBridge::isAdReady, () -> HZBannerJSBridge.showWithPosition("slot")));
        // Apart from the test's own container, the banner is the only view added to the content.
        View banner = onScreen().get(0);
        // Clicking the view that shows "X" is what sends onBannerClose.
        findText(banner, "X").performClick();
        assertEquals(calls("onBannerLoaded", "onBannerShow", "onBannerClose"), scripts());
        assertEquals(Gravity.BOTTOM, verticalGravity(banner));

        // hide and reshow only toggle the visibility of the same view object that was added.
        HZBannerJSBridge.hide();
        assertEquals(View.GONE, banner.getVisibility());
        HZBannerJSBridge.reshow();
        assertEquals(View.VISIBLE, banner.getVisibility());
        HZBannerJSBridge.remove();
        // remove takes the view off the content and also empties the cache, so isAdReady goes back
        // to false.
        assertEquals(asList(), onScreen());
        assertFalse(HZBannerJSBridge.isAdReady());
    }

    @Test
    public void bannerGoesWhereItIsAskedAndShowsAgainAfterHide() {
        // A null listener JSON means no script events at all, which the empty scripts() check at
        // the end confirms.
        HZBannerJSBridge.setAdListener(null);
        HZBannerJSBridge.load();
        idle();
        HZBannerJSBridge.showWithPosition("slot", BannerHelper.POSITION_TOP);
        View banner = onScreen().get(0);
        assertEquals(Gravity.TOP, verticalGravity(banner));

        // The rect string is "left top right bottom": "10 20 110 70" gives margins 10 and 20 and a
        // size of 100 by 50 (110 - 10, 70 - 20).
        HZBannerJSBridge.showWithRect("10 20 110 70");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(asList(10, 20, 100, 50), asList(params.leftMargin, params.topMargin, params.width, params.height));

        HZBannerJSBridge.hide();
        // "slot" is not four numbers, yet the same view stays on screen, bottom-aligned and
        // visible again after the hide.
        HZBannerJSBridge.showWithRect("slot");
        assertEquals(asList(banner), onScreen());
        assertEquals(Gravity.BOTTOM, verticalGravity(banner));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(asList(), scripts());
    }

    @Test
    public void nativeExpressShowsInAContainerAndIsRemoved() {
        HZNativeExpressJSBridge.setAdListener(listener("onNativeExpressAdLoaded", "onNativeExpressAdShow",
                "onNativeExpressAdClose", "onNativeExpressAdLoadFail"));
        // DIRECTION_TOP puts the container at the top of the content.
        assertEquals(calls("onNativeExpressAdLoaded", "onNativeExpressAdShow"), loadAndShow(HZNativeExpressJSBridge::load,
                HZNativeExpressJSBridge::isAdReady, () -> HZNativeExpressJSBridge.show(NativeExpressHelper.DIRECTION_TOP)));
        View container = onScreen().get(0);
        assertEquals(Gravity.TOP, verticalGravity(container));
        // Clicking the "X" view sends onNativeExpressAdClose.
        findText(container, "X").performClick();
        assertEquals(calls("onNativeExpressAdLoaded", "onNativeExpressAdShow", "onNativeExpressAdClose"),
                scripts());

        HZNativeExpressJSBridge.remove();
        assertEquals(asList(), onScreen());

        // The shown ad has left the cache, so showing again reports a failure.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        // Called without a direction, after the shown ad has gone from the cache.
        HZNativeExpressJSBridge.show();
        assertEquals(asList("window.onNativeExpressAdLoadFail(\"4001\", \"Ad load failed or no cache.\");"), scripts());
    }

    @Test
    public void errorsAreSentAsQuotedCodeAndMessage() {
        // Only onBannerFailed is mapped, so the onBannerClicked call below must send nothing.
        HZBannerListener listener = new JSCallbacks("{\"onBannerFailed\":\"window.onFail\"}")
                .listener(HZBannerListener.class);
        // The message holds a quote and a newline, which must reach the script escaped; only code
        // and message are passed on, not the AdError's two other fields.
        listener.onBannerFailed(new AdError("4001", "say \"no\"\n", "", ""));
        listener.onBannerClicked();
        // Malformed listener JSON gives a listener that neither throws nor sends anything.
        new JSCallbacks("not json").listener(HZBannerListener.class).onBannerLoaded();
        assertEquals(asList("window.onFail(\"4001\", \"say \\\"no\\\"\\n\");"), scripts());
    }
}
