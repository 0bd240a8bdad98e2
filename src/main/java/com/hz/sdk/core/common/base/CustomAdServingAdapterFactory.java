/*
 * Creates an ad-serving adapter by class name, or null when the class can't be loaded.
 */
package com.hz.sdk.core.common.base;

import com.hz.sdk.core.api.HZBaseAdServingAdapter;

public class CustomAdServingAdapterFactory {

    public static HZBaseAdServingAdapter createAdapter(String className) {
        return CustomAdapterFactory.createAdapter(className);
    }
}
