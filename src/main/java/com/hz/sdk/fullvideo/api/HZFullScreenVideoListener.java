/*
 * Callbacks an app implements to learn a full-screen video ad's load result, playback, click,
 * reward and close.
 */
package com.hz.sdk.fullvideo.api;

import com.hz.sdk.core.api.AdError;

public interface HZFullScreenVideoListener {

    void onFullScreenVideoAdClosed();

    void onFullScreenVideoAdFailed(AdError error);

    void onFullScreenVideoAdLoaded();

    void onFullScreenVideoAdPlayClicked();

    void onFullScreenVideoAdPlayEnd();

    void onFullScreenVideoAdPlayFailed(AdError error);

    void onFullScreenVideoAdPlayStart();

    void onReward();
}
