/*
 * Reads the device's API level, Android release string, brand and model from the static Build
 * fields.
 */
package com.hz.sdk.core.utils;

import android.os.Build;

public class DeviceUtils {
    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
