package com.hz.sdk.banner.common;

import android.content.Context;

import com.hz.sdk.banner.api.HZBannerView;
import com.hz.sdk.banner.space.CustomBannerAdapter;
import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.common.base.CommonMediationManager;

/**
 * Carries one banner load's view and listener; each adapter gets the view before it loads.
 */
public class BannerMediationManager extends CommonMediationManager {

    public HZBannerView bannerView;

    public InnerBannerListener listener;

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
    public void prepareFormatAdapter(HZBaseAdAdapter adapter) {
        if (adapter instanceof CustomBannerAdapter) {
            ((CustomBannerAdapter) adapter).setBannerView(bannerView);
        }
    }

    @Override
    public void onDevelopLoaded() {
        if (listener != null) {
            listener.onBannerLoaded(mIsRefresh);
        }
    }

    @Override
    public void onDeveloLoadFail(AdError error) {
        if (listener != null) {
            listener.onBannerFailed(mIsRefresh, error);
        }
    }

    @Override
    public void removeFormatCallback() {
        this.listener = null;
    }
}
