package com.hz.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.sdk.core.common.base.SDKContext;

/**
 * Reads and writes one private SharedPreferences file of the SDK's application context.
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = SDKContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * The value is written in the background (apply), so this returns before it reaches disk.
     */
    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
