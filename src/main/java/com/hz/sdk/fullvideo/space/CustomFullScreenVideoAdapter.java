/*
 * Each show goes through internalShow, which stores the play-event listener before calling the
 * subclass's show, so events raised during show already find it. clearImpressionListener drops it,
 * and getSpaceType gives "fullVideo" as this format's key.
 */
package com.hz.sdk.fullvideo.space;

import android.app.Activity;

import com.hz.sdk.core.api.HZBaseAdAdapter;

/**
 * Base for full-screen video network adapters. Play events go to mImpressionListener.
 */
public abstract class CustomFullScreenVideoAdapter extends HZBaseAdAdapter {

    public CustomFullScreenVideoEventListener mImpressionListener;

    @Override
    public String getSpaceType() {
        return "fullVideo";
    }

    public final void internalShow(Activity activity, CustomFullScreenVideoEventListener listener) {
        mImpressionListener = listener;
        show(activity);
    }

    public abstract void show(Activity activity);

    public void clearImpressionListener() {
        mImpressionListener = null;
    }
}
