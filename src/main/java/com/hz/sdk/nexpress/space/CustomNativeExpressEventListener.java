/*
 * Show-time events a native express network adapter reports, with video errors given as code and
 * message strings.
 */
package com.hz.sdk.nexpress.space;

public interface CustomNativeExpressEventListener {

    void onNativeExpressAdShow();

    void onNativeExpressAdClicked();

    void onNativeExpressAdClose();

    void onNativeExpressAdVideoStart();

    void onNativeExpressAdVideoError(String errorCode, String errorMsg);

    void onNativeExpressAdVideoEnd();
}
