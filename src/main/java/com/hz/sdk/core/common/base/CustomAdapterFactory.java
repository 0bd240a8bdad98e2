package com.hz.sdk.core.common.base;

import com.hz.sdk.core.utils.LogUtils;

/**
 * Creates adapters by class name, so a network module may be absent at runtime: then the result is
 * null.
 */
public class CustomAdapterFactory {

    @SuppressWarnings("unchecked")
    public static <T> T createAdapter(String className) {
        try {
            return (T) Class.forName(className).newInstance();
        } catch (Throwable t) {
            LogUtils.d("adapter not available: " + className + ", " + t);
            return null;
        }
    }
}
