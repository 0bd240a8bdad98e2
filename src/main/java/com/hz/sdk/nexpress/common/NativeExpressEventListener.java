/*
 * Bridges an adapter's show-time events to the SDK listener and to tracking. Each callback first
 * relays to the listener if one is set, then records a source event for the adapter on
 * AdTrackManager, so tracking happens even when no listener is set. AdLoadManager.show creates a
 * new instance for each show, pairing the cached adapter with the forwarding listener.
 */
package com.hz.sdk.nexpress.common;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.nexpress.api.HZNativeExpressListener;
import com.hz.sdk.nexpress.space.CustomNativeExpressAdapter;
import com.hz.sdk.nexpress.space.CustomNativeExpressEventListener;

public class NativeExpressEventListener implements CustomNativeExpressEventListener {

    public HZNativeExpressListener listener;
    public CustomNativeExpressAdapter adapter;

    public NativeExpressEventListener(CustomNativeExpressAdapter adapter, HZNativeExpressListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onNativeExpressAdShow() {
        if (listener != null) {
            listener.onNativeExpressAdShow();
        }
        // Tracking runs after the listener call, whether or not a listener is set, and each event
        // type maps to its own NODE_SOURCE constant.
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_SHOW);
    }

    @Override
    public void onNativeExpressAdClicked() {
        if (listener != null) {
            listener.onNativeExpressAdClicked();
        }

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLICK);

    }

    @Override
    public void onNativeExpressAdClose() {
        if (listener != null) {
            listener.onNativeExpressAdClose();
        }

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLOSE);
    }

    @Override
    public void onNativeExpressAdVideoStart() {
        if (listener != null) {
            listener.onNativeExpressAdVideoStart();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_START);
    }

    @Override
    public void onNativeExpressAdVideoError(String errorCode, String errorMsg) {
        // The adapter's raw code and message are wrapped in an AdError with code "4006", with the
        // adapter's own code passed as the second argument.
        AdError error = ErrorCode.getErrorCode("4006", errorCode, errorMsg);
        if (listener != null) {
            listener.onNativeExpressAdVideoError(error);
        }

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_FAIL);
    }

    @Override
    public void onNativeExpressAdVideoEnd() {
        if (listener != null) {
            listener.onNativeExpressAdVideoEnd();
        }

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_END);

    }
}
