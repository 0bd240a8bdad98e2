/*
 * Extends the common mediation flow for banners. Before each adapter loads, prepareFormatAdapter
 * hands it the banner view. Load results are forwarded to the InnerBannerListener, tagged with
 * whether the load was a refresh. setBannerView and setCallbackListener must be called before the
 * request starts, since adapters and results read those fields then. Once removeFormatCallback
 * clears the listener, later results are dropped.
 */
package com.hz.sdk.banner.common;

import android.content.Context;

import com.hz.sdk.banner.api.HZBannerView;
import com.hz.sdk.banner.space.CustomBannerAdapter;
import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;

import java.util.List;

/**
 * Carries one banner load's view and listener; each adapter gets the view before it loads.
 */
public class BannerMediationManager extends CommonMediationManager {

    public HZBannerView bannerView;

    public InnerBannerListener listener;

    /**
     * The refresh flag the load started with; onAdError clears mIsRefresh before reporting.
     */
    public boolean isRefreshLoad;

    public BannerMediationManager(Context context) {
        super(context);
    }

    public void setBannerView(HZBannerView bannerView) {
        this.bannerView = bannerView;
    }

    public void setCallbackListener(InnerBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void startToRequestMediationAd(String adSpaceType, List<SdkStrategyInfo> adSourceList) {
        // Captured before the base flow runs, since an error path resets mIsRefresh and the result
        // must still report the flag this load began with.
        isRefreshLoad = mIsRefresh;
        super.startToRequestMediationAd(adSpaceType, adSourceList);
    }

    @Override
    public void prepareFormatAdapter(HZBaseAdAdapter adapter) {
        // Adapters of any other type get no view.
        if (adapter instanceof CustomBannerAdapter) {
            ((CustomBannerAdapter) adapter).setBannerView(bannerView);
        }
    }

    @Override
    public void onDevelopLoaded() {
        // Null after removeFormatCallback, so a result that arrives late is ignored.
        if (listener != null) {
            listener.onBannerLoaded(isRefreshLoad);
        }
    }

    @Override
    public void onDeveloLoadFail(AdError error) {
        if (listener != null) {
            listener.onBannerFailed(isRefreshLoad, error);
        }
    }

    @Override
    public void removeFormatCallback() {
        this.listener = null;
    }
}
