package com.hz.sdk.banner.space;

import android.view.View;

import com.hz.sdk.banner.api.HZBannerView;
import com.hz.sdk.core.api.HZBaseAdAdapter;

/**
 * Base for banner network adapters. Subclasses supply the ad view through getBannerView and report
 * impressions through mImpressionEventListener.
 */
public abstract class CustomBannerAdapter extends HZBaseAdAdapter {
    /**
     * ImpressionEventListener. Encapsulating the impression tracking callback methods.
     */
    public CustomBannerEventListener mImpressionEventListener;

    public HZBannerView mHZBannerView;

    /**
     * Returns the banner ad view.
     *
     * @return the banner ad view
     */
    public abstract View getBannerView();

    @Override
    public String getSpaceType() {
        return "banner";
    }

    @Override
    public final void releaseLoadResource() {
        // This method is final, so subclasses cannot skip it. The base cleanup runs first, then
        // the banner view reference is dropped.
        super.releaseLoadResource();
        this.mHZBannerView = null;
    }

    @Override
    public boolean isAdReady() {
        // Banner readiness is not tracked here, so this always reports not ready.
        return false;
    }

    /**
     * Sets the impression tracking event listener.
     *
     * @param listener the listener
     */
    public void setEventListener(CustomBannerEventListener listener) {
        mImpressionEventListener = listener;
    }

    public void setBannerView(HZBannerView hzBannerView) {
        this.mHZBannerView = hzBannerView;
    }
}
