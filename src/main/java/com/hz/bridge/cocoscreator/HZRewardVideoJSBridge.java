/*
 * Exposes static rewarded-video ad calls that forward to one RewardVideoHelper, created lazily and
 * then reused. setAdListener only stores the listener JSON, and load() hands it to the helper just
 * before loading. It must therefore be set first, or null is handed over.
 */
package com.hz.bridge.cocoscreator;

import com.hz.bridge.cocoscreator.rewardvideo.RewardVideoHelper;
import com.hz.bridge.cocoscreator.utils.MsgTools;

public class HZRewardVideoJSBridge {
    private static RewardVideoHelper helper;

    private static RewardVideoHelper getHelper() {
        if (helper == null) {
            helper = new RewardVideoHelper();
        }
        return helper;
    }

    private static String listenerJson;

    public static void setAdListener(String listenerJson) {
        MsgTools.pirntMsg("video setAdListener >>> " + listenerJson);
        HZRewardVideoJSBridge.listenerJson = listenerJson;
    }

    public static void load() {
        RewardVideoHelper videoHelper = getHelper();
        if (videoHelper != null) {
            // Re-applies the listener on each load, so a later setAdListener takes effect at the
            // next load.
            videoHelper.setAdListener(listenerJson);
            videoHelper.loadRewardedVideo();
        }
    }

    public static void show() {
        RewardVideoHelper videoHelper = getHelper();
        if (videoHelper != null) {
            videoHelper.showVideo();
        }
    }

    public static boolean isAdReady() {
        RewardVideoHelper videoHelper = getHelper();
        if (videoHelper != null) {
            return videoHelper.isAdReady();
        }
        return false;
    }
}
