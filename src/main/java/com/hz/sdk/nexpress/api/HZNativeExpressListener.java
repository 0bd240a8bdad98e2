/*
 * Listener for native express ads: load success or an AdError failure, then show, click, close,
 * and the video's start, error and end.
 */
package com.hz.sdk.nexpress.api;

import com.hz.sdk.core.api.AdError;

public interface HZNativeExpressListener {

    void onNativeExpressAdLoadFail(AdError adError);

    void onNativeExpressAdLoaded();

    void onNativeExpressAdShow();

    void onNativeExpressAdClicked();

    void onNativeExpressAdClose();

    void onNativeExpressAdVideoStart();

    void onNativeExpressAdVideoError(AdError error);

    void onNativeExpressAdVideoEnd();
}
