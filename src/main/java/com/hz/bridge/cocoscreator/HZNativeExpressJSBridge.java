package com.hz.bridge.cocoscreator;

import com.hz.bridge.cocoscreator.nativeexpress.NativeExpressHelper;
import com.hz.bridge.cocoscreator.utils.MsgTools;

/**
 * One NativeExpressHelper is created on first use and shared. The listener JSON from script is
 * applied only when load() runs.
 */
public class HZNativeExpressJSBridge {

    private static NativeExpressHelper sHelper;

    private static NativeExpressHelper getHelper() {
        if (sHelper == null) {
            sHelper = new NativeExpressHelper();
        }

        return sHelper;
    }

    private static String listenerJson;

    public static void setAdListener(String listenerJson) {
        MsgTools.pirntMsg("interstitial setAdListener");
        HZNativeExpressJSBridge.listenerJson = listenerJson;
    }

    public static void load() {
        NativeExpressHelper interstitialHelper = getHelper();
        if (interstitialHelper != null) {
            // Set before loading so load callbacks use the current JSON. The value is null if
            // setAdListener was never called.
            interstitialHelper.setAdListener(listenerJson);
            interstitialHelper.loadNativeExpress();
        }
    }

    public static void show() {
        NativeExpressHelper interstitialHelper = getHelper();
        if (interstitialHelper != null) {
            interstitialHelper.showNativeExpress();
        }
    }

    /**
     * direction is passed through unchanged to the helper.
     */
    public static void show(int direction) {
        NativeExpressHelper interstitialHelper = getHelper();
        if (interstitialHelper != null) {
            interstitialHelper.showNativeExpress(direction);
        }
    }

    public static void remove() {
        NativeExpressHelper interstitialHelper = getHelper();
        if (interstitialHelper != null) {
            interstitialHelper.removeNativeExpress();
        }
    }

    /**
     * Creates the helper if none exists yet.
     */
    public static boolean isAdReady() {
        NativeExpressHelper interstitialHelper = getHelper();
        if (interstitialHelper != null) {
            return interstitialHelper.isAdReady();
        }

        return false;
    }
}
