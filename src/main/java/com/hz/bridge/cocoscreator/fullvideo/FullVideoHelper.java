/*
 * Full-screen video helper for the script bridge. AdHelper supplies the UI-thread posting, lazy
 * creation and listener handling, and this class fills in the four format steps on an
 * HZFullScreenVideoAd. The first load creates the ad with the current activity, and show passes
 * the activity again when it runs.
 */
package com.hz.bridge.cocoscreator.fullvideo;

import android.app.Activity;

import com.hz.bridge.cocoscreator.utils.AdHelper;
import com.hz.bridge.cocoscreator.utils.JSCallbacks;
import com.hz.sdk.fullvideo.api.HZFullScreenVideoAd;
import com.hz.sdk.fullvideo.api.HZFullScreenVideoListener;

public class FullVideoHelper extends AdHelper<HZFullScreenVideoAd> {

    public void loadFullVideo() {
        loadAd();
    }

    public void showVideo() {
        showAd();
    }

    @Override
    protected HZFullScreenVideoAd create(Activity activity) {
        return new HZFullScreenVideoAd(activity);
    }

    @Override
    protected void load(HZFullScreenVideoAd videoAd, JSCallbacks callbacks) {
        // The listener is set again on each load, so a setAdListener call made before this load
        // takes effect here.
        videoAd.setAdListener(callbacks.listener(HZFullScreenVideoListener.class));
        videoAd.load();
    }

    @Override
    protected void show(HZFullScreenVideoAd videoAd, Activity activity) {
        videoAd.show(activity);
    }

    @Override
    protected boolean isReady(HZFullScreenVideoAd videoAd) {
        return videoAd.isAdReady();
    }
}
