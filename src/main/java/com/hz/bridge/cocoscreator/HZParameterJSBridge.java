/*
 * Re-exposes ParameterManager's device and app values as static getters with no caching or
 * conversion of their own. Getters that need a Context receive the application context of
 * JSPluginUtil's activity through getContext(). The others call the manager directly and do not
 * depend on an activity being present.
 */
package com.hz.bridge.cocoscreator;

import android.content.Context;

import com.hz.bridge.cocoscreator.utils.JSPluginUtil;
import com.hz.sdk.core.bll.ParameterManager;

import java.util.Locale;

public class HZParameterJSBridge {

    /**
     * If JSPluginUtil.getActivity() returns null, this throws NullPointerException, so the
     * context-taking getters need an available activity. The application context is passed on, not
     * the activity itself.
     */
    private static Context getContext() {
        return JSPluginUtil.getActivity().getApplicationContext();
    }


    public static String getChannelId() {
        return ParameterManager.getChannelId();
    }

    public static int getSDKVersionCode() {
        return ParameterManager.getSDKVersionCode();
    }

    public static String getSDKVersionName() {
        return ParameterManager.getSDKVersionName();
    }

    public static String getModel() {
        return ParameterManager.getModel();
    }

    public static String getBrand() {
        return ParameterManager.getBrand();
    }

    public static String getPlatformType() {
        return ParameterManager.getPlatformType();
    }

    public static float getScreenDensity() {
        return ParameterManager.getScreenDensity();
    }

    public static int getScreenWidth() {
        return ParameterManager.getScreenWidth(getContext());
    }

    public static int getScreenHeight() {
        return ParameterManager.getScreenHeight(getContext());
    }

    public static int getAppScreenWidth() {
        return ParameterManager.getAppScreenWidth(getContext());
    }

    public static int getAppScreenHeight() {
        return ParameterManager.getAppScreenHeight(getContext());
    }

    public static int getStatusBarHeight() {
        return ParameterManager.getStatusBarHeight();
    }

    public static Locale getCurrentLocale() {
        return ParameterManager.getCurrentLocale(getContext());
    }

    public static String getAppVersionName() {
        return ParameterManager.getAppVersionName(getContext());
    }

    public static int getAppVersionCode() {
        return ParameterManager.getAppVersionCode(getContext());
    }

    /**
     * Both signature getters return the manager's digest strings as they are, with no formatting
     * here.
     */
    public static String getAppSignatureSHA1() {
        return ParameterManager.getAppSignatureSHA1(getContext());
    }

    public static String getAppSignatureMD5() {
        return ParameterManager.getAppSignatureMD5(getContext());
    }


}
