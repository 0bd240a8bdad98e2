/*
 * Exposes static full-screen video ad calls that forward to one lazily created FullVideoHelper.
 * The stored listener JSON is passed to the helper only when load() runs, so setAdListener has to
 * come first. If setAdListener never ran, null is passed.
 */
package com.hz.bridge.cocoscreator;

import com.hz.bridge.cocoscreator.fullvideo.FullVideoHelper;
import com.hz.bridge.cocoscreator.utils.MsgTools;

public class HZFullVideoJSBridge {
    private static FullVideoHelper helper;

    private static FullVideoHelper getHelper() {
        if (helper == null) {
            helper = new FullVideoHelper();
        }
        return helper;
    }

    private static String listenerJson;

    public static void setAdListener(String listenerJson) {
        MsgTools.pirntMsg("video setAdListener >>> " + listenerJson);
        HZFullVideoJSBridge.listenerJson = listenerJson;
    }

    public static void load() {
        FullVideoHelper videoHelper = getHelper();
        if (videoHelper != null) {
            // Re-applies the listener on every load, so the latest setAdListener value is the one
            // used.
            videoHelper.setAdListener(listenerJson);
            videoHelper.loadFullVideo();
        }
    }

    public static void show() {
        FullVideoHelper videoHelper = getHelper();
        if (videoHelper != null) {
            videoHelper.showVideo();
        }
    }

    public static boolean isAdReady() {
        FullVideoHelper videoHelper = getHelper();
        if (videoHelper != null) {
            return videoHelper.isAdReady();
        }
        return false;
    }
}
