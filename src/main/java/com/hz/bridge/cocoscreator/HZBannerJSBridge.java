/*
 * Exposes static banner-ad operations that forward to one BannerHelper, created on the first call
 * and reused afterwards. A listener JSON string is kept in a static field and handed to the helper
 * only inside load(), so setAdListener must run before load to take effect. A later setAdListener
 * reaches the helper only on the next load. The show, hide, reshow, remove and readiness calls
 * pass straight through and keep no state of their own.
 */
package com.hz.bridge.cocoscreator;

import com.hz.bridge.cocoscreator.banner.BannerHelper;
import com.hz.bridge.cocoscreator.utils.MsgTools;

public class HZBannerJSBridge {
    private static BannerHelper helper;

    /**
     * Lazily creates the shared helper; every public method goes through here, so all of them act
     * on the same instance.
     */
    private static BannerHelper getHelper() {
        if (helper == null) {
            helper = new BannerHelper();
        }
        return helper;
    }

    private static String listenerJson;

    public static void setAdListener(String listenerJson) {
        MsgTools.pirntMsg("banner setAdListener >>> " + listenerJson);
        HZBannerJSBridge.listenerJson = listenerJson;
    }

    public static void load() {
        BannerHelper bannerHelper = getHelper();
        if (bannerHelper != null) {
            // Pushes the latest stored listener before loading; if setAdListener was never called,
            // this passes null.
            bannerHelper.setAdListener(listenerJson);
            bannerHelper.loadBanner();
        }
    }

    public static void showWithPosition(String slotId) {
        BannerHelper bannerHelper = getHelper();
        if (bannerHelper != null) {
            bannerHelper.showBannerWithPosition(slotId);
        }
    }

    public static void showWithPosition(String slotId, int position) {
        BannerHelper bannerHelper = getHelper();
        if (bannerHelper != null) {
            bannerHelper.showBannerWithPosition(slotId, position);
        }
    }

    public static void showWithRect(String slotId) {
        BannerHelper bannerHelper = getHelper();
        if (bannerHelper != null) {
            bannerHelper.showBannerWithRect(slotId);
        }
    }

    public static void hide() {
        BannerHelper bannerHelper = getHelper();
        if (bannerHelper != null) {
            bannerHelper.hideBanner();
        }
    }

    public static void reshow() {
        BannerHelper bannerHelper = getHelper();
        if (bannerHelper != null) {
            bannerHelper.reshowBanner();
        }
    }

    public static void remove() {
        BannerHelper bannerHelper = getHelper();
        if (bannerHelper != null) {
            bannerHelper.removeBanner();
        }
    }

    public static boolean isAdReady() {
        BannerHelper bannerHelper = getHelper();
        if (bannerHelper != null) {
            return bannerHelper.isAdReady();
        }

        return false;
    }
}
