/*
 * Banner-specific subclass of CommonAdManager that starts loads for HZBannerView. startLoadAd
 * fetches the "banner" strategies, keeps those checkStrategyAdapter returns, packs the view,
 * listener, context and refresh flag into BannerLoadParams, and passes them to the base class
 * startLoadAd. The overridden hooks copy those params into a BannerMediationManager, map a network
 * key to an adapter class name, and turn "offer exists" and internal-error outcomes into
 * InnerBannerListener calls. One shared instance is kept, and its context is refreshed on every
 * getInstance call.
 */
package com.hz.sdk.banner.common;

import android.content.Context;

import com.hz.sdk.banner.api.HZBannerView;
import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.common.base.CommonAdManager;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.core.common.base.CustomAdapterFactory;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;
import com.hz.sdk.core.utils.LogUtils;

import java.util.List;
import java.util.Map;

public class AdLoadManager extends CommonAdManager<BannerLoadParams> {

    /**
     * Created on the first getInstance call. Every later call replaces its context, so the most
     * recent caller's context is the one in use.
     */
    public static AdLoadManager instance;
    /**
     * Adapter class names kept as strings and handed to CustomAdapterFactory.createAdapter.
     */
    public static final String GDT_BANNER_ADAPTER = "com.hz.sdk.gdt.GDTBannerAdapter";
    public static final String TT_BANNER_ADAPTER = "com.hz.sdk.tt.TTBannerAdapter";
    public static final String TTM_BANNER_ADAPTER = "com.hz.sdk.ttm.TTMBannerAdapter";

    public static final String M4399_BANNER_ADAPTER = "com.hz.sdk.m4399.M4399BannerAdapter";

    public AdLoadManager(Context context) {
        super(context);
    }

    public static AdLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoadManager(context);
        }

        instance.refreshContext(context);
        return instance;
    }

    @Override
    public CommonMediationManager createFormatMediationManager(BannerLoadParams loadParams) {
        // Uses the caller's context carried in the params, not mApplicationContext.
        BannerMediationManager manager = new BannerMediationManager(loadParams.context);
        manager.setBannerView(loadParams.bannerView);
        manager.setCallbackListener(loadParams.listener);
        manager.setRefresh(loadParams.isRefresh);
        return manager;
    }

    @Override
    public HZBaseAdAdapter getAdAdapter(String adName) {
        // Only these four keys produce an adapter; any other returns null. A null adName throws
        // NullPointerException in a string switch.
        switch (adName) {
            case "gdt":
                return CustomAdapterFactory.createAdapter(GDT_BANNER_ADAPTER);

            case "tt":
                return CustomAdapterFactory.createAdapter(TT_BANNER_ADAPTER);

            case "ttm":
                return CustomAdapterFactory.createAdapter(TTM_BANNER_ADAPTER);

            case "m4399":
                return CustomAdapterFactory.createAdapter(M4399_BANNER_ADAPTER);
        }
        return null;
    }

    @Override
    public void onCallbackOfferHasExist(BannerLoadParams loadParams, String spaceType) {
        if (loadParams != null && loadParams.listener != null) {
            // An existing offer is reported as a normal load; HZBannerView then reads the ad from
            // the cache.
            loadParams.listener.onBannerLoaded(loadParams.isRefresh);
        }
    }

    @Override
    public void onCallbacInternalError(BannerLoadParams loadParams, String spaceType, AdError adError) {
        if (loadParams != null && loadParams.listener != null) {
            // Keeps the refresh flag, so the view reports either a refresh failure or a first-load
            // failure.
            loadParams.listener.onBannerFailed(loadParams.isRefresh, adError);
        }
    }

    public void startLoadAd(Context activity, HZBannerView bannerView,
                             boolean isRefresh, InnerBannerListener innerBannerListener) {
        Map<String, SdkStrategyInfo> strategyInfo = NetWorkSdkManager
                .getInstance().getSpaceStrategyMap("banner");
        // Returns after logging only; the listener is not called, and the timer that loadAd
        // stopped is not rescheduled here.
        if (strategyInfo == null || strategyInfo.isEmpty()) {
            LogUtils.i("[banner] start load ad, strategy is null !!! ");
            return;
        }
        List<SdkStrategyInfo> strategyList = checkStrategyAdapter(strategyInfo);
        // 检查 关联的 adapter(所有广告源策略的 adapter) 是否可以工作
        if (strategyList.isEmpty()) {
            LogUtils.i("[banner] check adapter, strategy list is null !!!");
            return;
        }

        BannerLoadParams loadParams = new BannerLoadParams();
        loadParams.bannerView = bannerView;
        loadParams.listener = innerBannerListener;
        loadParams.context = activity;
        loadParams.isRefresh = isRefresh;

        // The base class gets the application context, while the caller's context travels inside
        // loadParams.
        startLoadAd(mApplicationContext, "banner", loadParams, strategyList);
    }
}
