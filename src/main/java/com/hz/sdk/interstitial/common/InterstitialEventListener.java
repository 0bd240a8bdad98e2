/*
 * Receives adapter-side interstitial events, passes each one to the app's HZInterstitialListener
 * and reports it to AdTrackManager with the matching node constant. AdLoadManager.show builds one
 * instance per show, holding the adapter and the listener it forwards for. A null listener is
 * tolerated in every callback, and tracking calls run even when the adapter is null.
 */
package com.hz.sdk.interstitial.common;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.interstitial.api.HZInterstitialListener;
import com.hz.sdk.interstitial.space.CustomInterstitialAdapter;
import com.hz.sdk.interstitial.space.CustomInterstitialEventListener;

public class InterstitialEventListener implements CustomInterstitialEventListener {
    public HZInterstitialListener listener;
    public CustomInterstitialAdapter adapter;

    @Override
    public void onInterstitialAdClicked() {
        if (listener != null) listener.onInterstitialAdClicked();
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLICK);
    }

    /**
     * Wall-clock time of the latest onInterstitialAdShow; zero before the first show.
     */
    public long showTimeMillis;

    /**
     * Releases the adapter by clearing its impression listener and then calling destory, all
     * before telling the app. A Throwable from that cleanup is caught, so the close callback and
     * tracking still run. The app hears onInterstitialAdClose only when an adapter is held.
     */
    @Override
    public void onInterstitialAdClose() {
        if (adapter != null) {
            try {
                adapter.clearImpressionListener();
                adapter.destory();
            } catch (Throwable e) {
            }

            if (listener != null) listener.onInterstitialAdClose();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLOSE);
    }

    @Override
    public void onInterstitialAdShow() {
        showTimeMillis = System.currentTimeMillis();
        if (listener != null) listener.onInterstitialAdShow();
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_SHOW);
    }

    @Override
    public void onInterstitialAdVideoEnd() {
        // Video end reaches the app only when an adapter is held; tracking runs either way.
        if (adapter != null) {
            if (listener != null) listener.onInterstitialAdVideoEnd();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_END);
    }

    @Override
    public void onInterstitialAdVideoError(String code, String errorMessage) {
        // Wraps the adapter's code and message in an AdError under code 4006.
        AdError error = ErrorCode.getErrorCode("4006", code, errorMessage);
        if (listener != null) listener.onInterstitialAdVideoError(error);
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_FAIL);
    }

    @Override
    public void onInterstitialAdVideoStart() {
        // Same rule as video end: the app hears it only with an adapter, and tracking runs
        // regardless.
        if (adapter != null) {
            if (listener != null) listener.onInterstitialAdVideoStart();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_START);
    }

    public InterstitialEventListener(
            CustomInterstitialAdapter adapter, HZInterstitialListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }
}
