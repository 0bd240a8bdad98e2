/*
 * Static pass-through to ParameterManager for device, app, SDK and display values: channel id,
 * locale, screen density and size, app and SDK version codes and names, brand, model, status bar
 * height, platform type and the app's signature MD5. Each method returns the manager's result
 * unchanged, so null handling, caching and units are decided entirely by ParameterManager.
 */
package com.hz.sdk.core.api;

import android.content.Context;

import com.hz.sdk.core.bll.ParameterManager;

import java.util.Locale;

public class HZParameter {

    public static String getChannelId() {

        return ParameterManager.getChannelId();
    }

    public static Locale getCurrentLocale(Context context) {

        return ParameterManager.getCurrentLocale(context);
    }

    public static float getScreenDensity() {

        return ParameterManager.getScreenDensity();
    }

    public static int getScreenWidth(Context context) {

        return ParameterManager.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {

        return ParameterManager.getScreenHeight(context);
    }

    public static int getAppVersionCode(Context context) {

        return ParameterManager.getAppVersionCode(context);
    }

    public static String getAppVersionName(Context context) {

        return ParameterManager.getAppVersionName(context);
    }

    /**
     * Unlike the app version getters, the SDK version values are read without a Context.
     */
    public static int getSDKVersionCode() {

        return ParameterManager.getSDKVersionCode();
    }

    public static String getSDKVersionName() {

        return ParameterManager.getSDKVersionName();
    }

    public static String getBrand() {

        return ParameterManager.getBrand();
    }

    public static String getModel() {

        return ParameterManager.getModel();
    }

    public static int getStatusBarHeight() {

        return ParameterManager.getStatusBarHeight();
    }

    public static String getPlatformType() {

        return ParameterManager.getPlatformType();
    }

    /**
     * The context is handed straight to the manager, which computes the signature digest for the
     * app it belongs to.
     */
    public static String getAppSignatureMD5(Context context) {

        return ParameterManager.getAppSignatureMD5(context);
    }

    /**
     * Calls a separate ParameterManager method from getScreenWidth, so the two widths are not
     * assumed to be equal here.
     */
    public static int getAppScreenWidth(Context context) {

        return ParameterManager.getAppScreenWidth(context);
    }

    public static int getAppScreenHeight(Context context) {

        return ParameterManager.getAppScreenHeight(context);
    }
}
