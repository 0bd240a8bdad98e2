package com.hz.sdk.interstitial.space;

import android.app.Activity;

import com.hz.sdk.core.api.HZBaseAdAdapter;

/**
 * Base for interstitial network adapters. Show events go to mImpressListener.
 */
public abstract class CustomInterstitialAdapter extends HZBaseAdAdapter {

    public CustomInterstitialEventListener mImpressListener;

    @Override
    public String getSpaceType() {
        return "interstitial";
    }

    /**
     * The listener is set before show() runs, so show() can report through it.
     */
    public final void internalShow(Activity activity, CustomInterstitialEventListener listener) {
        mImpressListener = listener;
        show(activity);
    }

    public abstract void show(Activity activity);

    public void clearImpressionListener() {
        mImpressListener = null;
    }
}
