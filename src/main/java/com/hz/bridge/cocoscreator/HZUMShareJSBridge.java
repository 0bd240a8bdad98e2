/*
 * Exposes static sharing and login-authorization calls that forward to one HZUMShareHelper,
 * created on the first call and then reused. Each method takes an integer platform code and passes
 * it unchanged. This class does no range check and no mapping of its own. It keeps no state
 * besides the shared helper.
 */
package com.hz.bridge.cocoscreator;

import com.hz.bridge.cocoscreator.share.HZUMShareHelper;

public class HZUMShareJSBridge {
    private static HZUMShareHelper helper;

    private static HZUMShareHelper getHelper() {
        if (helper == null) {
            helper = new HZUMShareHelper();
        }
        return helper;
    }

    /**
     * Returns nothing; whatever the helper does with the authorization result is not seen here.
     */
    public static void doOauthVerify(int platform) {
        HZUMShareHelper shareHelper = getHelper();
        if (shareHelper != null) {
            shareHelper.doOauthVerify(platform);
        }
    }

    public static void getPlatformInfo(int platform) {
        HZUMShareHelper shareHelper = getHelper();
        if (shareHelper != null) {
            shareHelper.getPlatformInfo(platform);
        }
    }

    public static void deleteOauth(int platform) {
        HZUMShareHelper shareHelper = getHelper();
        if (shareHelper != null) {
            shareHelper.deleteOauth(platform);
        }
    }

    public static boolean isAuthorize(int platform) {
        HZUMShareHelper shareHelper = getHelper();
        if (shareHelper != null) {
            return shareHelper.isAuthorize(platform);
        }
        return false;
    }


    public static boolean isInstall(int platform) {
        HZUMShareHelper shareHelper = getHelper();
        if (shareHelper != null) {
            return shareHelper.isInstall(platform);
        }
        return false;
    }

    /**
     * Returns the helper's string as it is, with no parsing in this class.
     */
    public static String getLocalPlatformInfo(int platform) {
        HZUMShareHelper shareHelper = getHelper();
        if (shareHelper != null) {
            return shareHelper.getLocalPlatformInfo(platform);
        }
        return "";
    }
}
