package com.hz.sdk.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Initialises a network's SDK with the ids of its hz_ad.json entry.
 */
public abstract class HZInitMediation {

    public abstract void initSDK(Context context, Map<String, Object> serviceExtras);
}
