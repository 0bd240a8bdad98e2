package com.hz.sdk.serving.rangers;

import android.content.Context;

import com.hz.sdk.core.api.HZBaseAdServingAdapter;
import com.rangers.conversion.ConversionTracker;

/**
 * Ad-serving adapter over ConversionTracker: each reward and each ad show is tracked as one
 * action for the entry's app id.
 */
public class RangersAdServingAdapter extends HZBaseAdServingAdapter {

    public static final String ACTION_REWARD_VIDEO = "reward_video";
    public static final String ACTION_FIRST_SHOW = "first_show";

    public ConversionTracker tracker;

    @Override
    public void init(Context context, String id) {
        tracker = new ConversionTracker(id);
    }

    @Override
    public void onRewardVideo() {
        tracker.track(ACTION_REWARD_VIDEO);
    }

    @Override
    public void onFirstShow() {
        tracker.track(ACTION_FIRST_SHOW);
    }
}
