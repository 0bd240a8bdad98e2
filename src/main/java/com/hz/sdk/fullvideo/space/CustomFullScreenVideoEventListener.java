/*
 * Callbacks a full-screen video network adapter fires while showing, with play failures given as
 * code and message strings.
 */
package com.hz.sdk.fullvideo.space;

public interface CustomFullScreenVideoEventListener {

    void onFullScreenVideoAdClosed();

    void onFullScreenVideoAdPlayClicked();

    void onFullScreenVideoAdPlayEnd();

    void onFullScreenVideoAdPlayFailed(String code, String msg);

    void onFullScreenVideoAdPlayStart();

    void onReward();
}
