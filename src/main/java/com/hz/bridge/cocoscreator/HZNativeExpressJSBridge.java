/*
 * Exposes static native-express ad calls that forward to one NativeExpressHelper, created on first
 * use and shared by every method. setAdListener only stores the JSON, and load() passes it to the
 * helper right before loading, so it must be set beforehand or null is passed. show comes in two
 * overloads, one with a direction argument, and remove and isAdReady pass straight through.
 */
package com.hz.bridge.cocoscreator;

import com.hz.bridge.cocoscreator.nativeexpress.NativeExpressHelper;
import com.hz.bridge.cocoscreator.utils.MsgTools;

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
        NativeExpressHelper nativeExpressHelper = getHelper();
        if (nativeExpressHelper != null) {
            // Re-applies the stored listener on each load, so the latest value is used.
            nativeExpressHelper.setAdListener(listenerJson);
            nativeExpressHelper.loadNativeExpress();
        }
    }

    public static void show() {
        NativeExpressHelper nativeExpressHelper = getHelper();
        if (nativeExpressHelper != null) {
            nativeExpressHelper.showNativeExpress();
        }
    }

    /**
     * direction is passed unchanged to the helper's overload; the no-argument show() leaves the
     * choice to the helper.
     */
    public static void show(int direction) {
        NativeExpressHelper nativeExpressHelper = getHelper();
        if (nativeExpressHelper != null) {
            nativeExpressHelper.showNativeExpress(direction);
        }
    }

    public static void remove() {
        NativeExpressHelper nativeExpressHelper = getHelper();
        if (nativeExpressHelper != null) {
            nativeExpressHelper.removeNativeExpress();
        }
    }

    public static boolean isAdReady() {
        NativeExpressHelper nativeExpressHelper = getHelper();
        if (nativeExpressHelper != null) {
            return nativeExpressHelper.isAdReady();
        }

        return false;
    }
}
