/*
 * Reports failure for every load on the calling thread, through the inherited load listener.
 * isAdReady stays false and show does nothing, so a caller only ever sees the error.
 */
package com.hz.sdk.gdt;

import android.app.Activity;
import android.content.Context;

import com.hz.sdk.rewardvideo.space.CustomRewardVideoAdapter;

import java.util.Map;

/**
 * A network module present at runtime whose every load fails, for the waterfall tests.
 */
public class GDTRewardVideoAdapter extends CustomRewardVideoAdapter {

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras) {
        // The listener must be set before loading; the error arrives before loadCustomNetworkAd
        // returns.
        mLoadListener.onAdLoadError("500", "no fill");
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void show(Activity activity) {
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
