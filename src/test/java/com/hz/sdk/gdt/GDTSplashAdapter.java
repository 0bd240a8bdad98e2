package com.hz.sdk.gdt;

import android.content.Context;

import com.hz.sdk.splash.space.CustomSplashAdapter;

import java.util.Map;

/**
 * A network module present at runtime that never answers a load, for the splash timeout test.
 */
public class GDTSplashAdapter extends CustomSplashAdapter {

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras) {
    }

    @Override
    public String getAdSourceType() {
        return "gdt";
    }

    @Override
    public String getAdUnitId() {
        return "";
    }
}
