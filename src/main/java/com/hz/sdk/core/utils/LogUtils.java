package com.hz.sdk.core.utils;

import android.util.Log;

/**
 * All SDK logs go out under the one tag "HZSDK".
 */
public class LogUtils {
    private static final String TAG = "HZSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
