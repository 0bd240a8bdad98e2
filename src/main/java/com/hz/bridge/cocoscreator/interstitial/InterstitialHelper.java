/*
 * Interstitial helper for the script bridge, built the same way: AdHelper decides when to create,
 * load and show, and these overrides map each step to HZInterstitial. isAdReady reports false
 * until the first load has created the ad, then defers to the SDK object.
 */
package com.hz.bridge.cocoscreator.interstitial;

import android.app.Activity;

import com.hz.bridge.cocoscreator.utils.AdHelper;
import com.hz.bridge.cocoscreator.utils.JSCallbacks;
import com.hz.sdk.interstitial.api.HZInterstitial;
import com.hz.sdk.interstitial.api.HZInterstitialListener;

public class InterstitialHelper extends AdHelper<HZInterstitial> {

    public void loadInterstitial() {
        loadAd();
    }

    public void showInterstitial() {
        showAd();
    }

    @Override
    protected HZInterstitial create(Activity activity) {
        return new HZInterstitial(activity);
    }

    @Override
    protected void load(HZInterstitial interstitial, JSCallbacks callbacks) {
        // Set before load() so that the load's own callbacks already go to the script functions
        // named in the listener JSON.
        interstitial.setAdListener(callbacks.listener(HZInterstitialListener.class));
        interstitial.load();
    }

    @Override
    protected void show(HZInterstitial interstitial, Activity activity) {
        interstitial.show(activity);
    }

    @Override
    protected boolean isReady(HZInterstitial interstitial) {
        return interstitial.isAdReady();
    }
}
