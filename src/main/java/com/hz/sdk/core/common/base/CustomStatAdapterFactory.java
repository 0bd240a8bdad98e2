/*
 * Creates an analytics adapter by class name, or null when the class can't be loaded.
 */
package com.hz.sdk.core.common.base;

import com.hz.sdk.core.api.HZBaseStatAdapter;

public class CustomStatAdapterFactory {

    public static HZBaseStatAdapter createAdapter(String className) {
        return CustomAdapterFactory.createAdapter(className);
    }
}
