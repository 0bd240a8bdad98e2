/*
 * Gives rewarded video adapters their space type and a final show entry point that stores the
 * event listener before calling the subclass's show, so show can already report through it.
 */
package com.hz.sdk.rewardvideo.space;

import android.app.Activity;

import com.hz.sdk.core.api.HZBaseAdAdapter;

/**
 * Base for rewarded video network adapters. Play and reward events go to mImpressionListener.
 */
public abstract class CustomRewardVideoAdapter extends HZBaseAdAdapter {

    public CustomRewardedVideoEventListener mImpressionListener;

    @Override
    public String getSpaceType() {
        return "rewardedVideo";
    }

    /**
     * Final, so a subclass cannot skip storing the listener; a null listener is stored as is.
     */
    public final void internalShow(Activity activity, CustomRewardedVideoEventListener listener) {
        mImpressionListener = listener;
        show(activity);
    }

    public abstract void show(Activity activity);

    public void clearImpressionListener() {
        mImpressionListener = null;
    }
}
