/*
 * Exposes static interstitial ad calls that forward to one FullVideo-style helper, an
 * InterstitialHelper created on first use and reused. The listener JSON is only stored by
 * setAdListener and handed over inside load(), so its order relative to load matters. null is
 * handed over if it was never set.
 */
package com.hz.bridge.cocoscreator;

import com.hz.bridge.cocoscreator.interstitial.InterstitialHelper;
import com.hz.bridge.cocoscreator.utils.MsgTools;

public class HZInterstitialJSBridge {

    private static InterstitialHelper sHelper;

    private static InterstitialHelper getHelper() {
        if (sHelper == null) {
            sHelper = new InterstitialHelper();
        }

        return sHelper;
    }

    private static String listenerJson;

    public static void setAdListener(String listenerJson) {
        // Only a fixed message is logged; the JSON itself is not printed here.
        MsgTools.pirntMsg("interstitial setAdListener");
        HZInterstitialJSBridge.listenerJson = listenerJson;
    }

    public static void load() {
        InterstitialHelper interstitialHelper = getHelper();
        if (interstitialHelper != null) {
            // The listener is re-applied on each load, so the most recent one wins.
            interstitialHelper.setAdListener(listenerJson);
            interstitialHelper.loadInterstitial();
        }
    }

    public static void show() {
        InterstitialHelper interstitialHelper = getHelper();
        if (interstitialHelper != null) {
            interstitialHelper.showInterstitial();
        }
    }

    public static boolean isAdReady() {
        InterstitialHelper interstitialHelper = getHelper();
        if (interstitialHelper != null) {
            return interstitialHelper.isAdReady();
        }

        return false;
    }
}
