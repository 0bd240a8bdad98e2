/*
 * Turns the common mediation manager's load outcomes into HZInterstitialListener calls: a load
 * becomes onInterstitialAdLoaded and a failure passes its AdError to onInterstitialAdLoadFail. The
 * listener is set through setCallbackListener and cleared by removeFormatCallback. Each forward
 * checks for null first, so an outcome that arrives after removal, or before any listener is set,
 * is dropped without error.
 */
package com.hz.sdk.interstitial.common;

import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.interstitial.api.HZInterstitialListener;

/**
 * Carries one load's callbacks; no extra adapter preparation is needed for this format.
 */
public class InterstitialMediationManager extends CommonMediationManager {

    public HZInterstitialListener listener;

    public InterstitialMediationManager(Context context) {
        super(context);
    }

    @Override
    public void prepareFormatAdapter(HZBaseAdAdapter adapter) {
    }

    @Override
    public void onDevelopLoaded() {
        if (listener != null) {
            listener.onInterstitialAdLoaded();
        }
    }

    @Override
    public void onDeveloLoadFail(AdError error) {
        if (listener != null) {
            listener.onInterstitialAdLoadFail(error);
        }
    }

    public void setCallbackListener(HZInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeFormatCallback() {
        this.listener = null;
    }
}
