/*
 * Relays one displayed banner's click, close and show events. Click and close go to
 * InnerBannerListener together with the adapter and the refresh flag captured at construction. All
 * three events are also recorded through AdTrackManager.
 */
package com.hz.sdk.banner.common;

import com.hz.sdk.banner.space.CustomBannerAdapter;
import com.hz.sdk.banner.space.CustomBannerEventListener;
import com.hz.sdk.core.bll.AdTrackManager;

public class BannerEventListener implements CustomBannerEventListener {

    public InnerBannerListener listener;
    public CustomBannerAdapter adapter;
    public boolean isRefresh = false;

    public BannerEventListener(InnerBannerListener listener, CustomBannerAdapter adapter, boolean isRefresh) {
        this.isRefresh = isRefresh;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onBannerAdClicked() {
        // Forwarding is skipped when either reference is null, but tracking still runs.
        if (adapter != null && listener != null) {
            listener.onBannerClicked(isRefresh, adapter);
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLICK);
    }

    @Override
    public void onBannerAdClose() {
        if (adapter != null && listener != null) {
            listener.onBannerClose(isRefresh, adapter);
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLOSE);
    }

    @Override
    public void onBannerAdShow() {
        // Show is only tracked; HZBannerView reports show itself when it places the view.
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_SHOW);
    }
}
