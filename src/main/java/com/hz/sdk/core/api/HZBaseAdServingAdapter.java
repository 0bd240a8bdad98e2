/*
 * Contract for an ad-serving adapter: init with an id, plus reward-video and first-show callbacks.
 */
package com.hz.sdk.core.api;

import android.content.Context;

public abstract class HZBaseAdServingAdapter {

    public abstract void init(Context context,String id);

    public abstract void onRewardVideo();

    public abstract void onFirstShow();
}
