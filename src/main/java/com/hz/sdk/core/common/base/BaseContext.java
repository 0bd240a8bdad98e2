package com.hz.sdk.core.common.base;

import android.content.Context;

/**
 * Gives the managers that extend it the SDK's application context.
 */
public class BaseContext {

    public static Context getContext() {
        return SDKContext.getInstance().getContext();
    }
}
