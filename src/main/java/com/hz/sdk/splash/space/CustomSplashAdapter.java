package com.hz.sdk.splash.space;

import android.view.ViewGroup;

import com.hz.sdk.core.api.HZBaseAdAdapter;

/**
 * Base for splash network adapters. The network renders into mContainer while it loads, so a
 * splash is never kept for a later show.
 */
public abstract class CustomSplashAdapter extends HZBaseAdAdapter {

    public ViewGroup mContainer;

    public CustomSplashEventListener mImpressionListener;

    @Override
    public String getSpaceType() {
        return "splash";
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    public void initAdContainer(ViewGroup container) {
        mContainer = container;
    }

    public void initSplashImpressionListener(CustomSplashEventListener listener) {
        mImpressionListener = listener;
    }

    public void cleanImpressionListener() {
        mImpressionListener = null;
    }
}
