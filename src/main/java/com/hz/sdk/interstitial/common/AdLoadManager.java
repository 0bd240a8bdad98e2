/*
 * Handles interstitial loading and showing on top of the shared CommonAdManager flow. startLoadAd
 * reads the "interstitial" space strategies and keeps only those whose adapter can be created. It
 * then packs the context, reload flag and listener into InterstitialLoadParams and passes them to
 * the inherited startLoadAd overload; the overrides below supply the format-specific mediation
 * manager, adapters and callbacks. show takes a cached adapter from AdCacheManager and plays it,
 * wrapping the caller's listener in an InterstitialEventListener. One shared instance lives in the
 * static field, and its context is refreshed on each getInstance call.
 */
package com.hz.sdk.interstitial.common;

import android.app.Activity;
import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.common.base.CommonAdManager;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.core.common.base.CustomAdapterFactory;
import com.hz.sdk.core.model.dto.AdCacheInfo;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.interstitial.api.HZInterstitialListener;
import com.hz.sdk.interstitial.space.CustomInterstitialAdapter;

import java.util.List;
import java.util.Map;

public class AdLoadManager extends CommonAdManager<InterstitialLoadParams> {

    /**
     * Fully qualified class names that getAdAdapter passes to CustomAdapterFactory.createAdapter,
     * one for each supported ad source key.
     */
    public static final String GDT_ADAPTER_CLASS =
            "com.hz.sdk.gdt.GDTInterstitialAdapter";

    public static final String TT_ADAPTER_CLASS =
            "com.hz.sdk.tt.TTInterstitialAdapter";

    public static final String TTM_ADAPTER_CLASS =
            "com.hz.sdk.ttm.TTMInterstitialAdapter";

    public static final String TOPON_ADAPTER_CLASS =
            "com.hz.sdk.topon.ToponInterstitialAdapter";

    public static final String M4399_ADAPTER_CLASS =
            "com.hz.sdk.m4399.M4399InterstitialAdapter";

    /**
     * Set lazily by getInstance and reused by every later call.
     */
    public static AdLoadManager instance;

    public AdLoadManager(Context context) {
        super(context);
    }

    /**
     * Creates the instance only on the first call. Each call, including the first, passes the
     * given context to refreshContext, so the latest caller's context is the one handed to the
     * instance.
     */
    public static AdLoadManager getInstance(Context context) {
        if (instance == null) instance = new AdLoadManager(context);
        instance.refreshContext(context);
        return instance;
    }

    /**
     * Builds a new InterstitialMediationManager for each load and wires in the caller's listener
     * and the reload flag from the params, so mediation results reach the app listener.
     */
    @Override
    public CommonMediationManager createFormatMediationManager(
            InterstitialLoadParams loadParams) {
        InterstitialMediationManager mediationManager =
                new InterstitialMediationManager(loadParams.context);
        mediationManager.setCallbackListener(loadParams.listener);
        mediationManager.setRefresh(loadParams.isRefresh);
        return mediationManager;
    }

    /**
     * Maps a strategy's ad source key to an adapter class name. An unknown key returns null
     * without touching the factory: "m4399" yields M4399_ADAPTER_CLASS, while any unlisted key
     * yields null. adSourceType must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    @Override
    public HZBaseAdAdapter getAdAdapter(String adSourceType) {
        String adapterClass = "";
        switch (adSourceType) {
            case "gdt":
                adapterClass = GDT_ADAPTER_CLASS;
                break;
            case "tt":
                adapterClass = TT_ADAPTER_CLASS;
                break;
            case "ttm":
                adapterClass = TTM_ADAPTER_CLASS;
                break;
            case "topon":
                adapterClass = TOPON_ADAPTER_CLASS;
                break;
            case "m4399":
                adapterClass = M4399_ADAPTER_CLASS;
                break;
            default:
                return null;
        }

        return CustomAdapterFactory.createAdapter(adapterClass);
    }

    /**
     * Reports an internal load-flow error to the app as a load failure, and does nothing when the
     * params or the listener is null.
     */
    @Override
    public void onCallbacInternalError(
            InterstitialLoadParams interstitialLoadParams,
            String spaceType,
            AdError errCode) {
        if (interstitialLoadParams != null && interstitialLoadParams.listener != null) {
            interstitialLoadParams.listener.onInterstitialAdLoadFail(errCode);
        }
    }

    /**
     * When an offer for this space already exists, it reports a finished load to the listener.
     */
    @Override
    public void onCallbackOfferHasExist(
            InterstitialLoadParams interstitialLoadParams, String spaceType) {
        if (interstitialLoadParams != null && interstitialLoadParams.listener != null) {
            interstitialLoadParams.listener.onInterstitialAdLoaded();
        }
    }

    /**
     * Failures before display are reported through onInterstitialAdLoadFail: code 4001 when
     * nothing is cached, and 2002 when the cached entry has no adapter.
     */
    public void show(Activity activity, HZInterstitialListener listener) {
        // Entry AdCache list, check cache
        AdCacheInfo adCache = AdCacheManager.getInstance().getAdCache("interstitial");
        if (adCache == null) {
            AdError error = ErrorCode.getErrorCode("4001", "", "No Cache.");
            if (listener != null) listener.onInterstitialAdLoadFail(error);
            return;
        }

        // Get BaseAdapter
        CustomInterstitialAdapter adapter = (CustomInterstitialAdapter) adCache.getBaseAdapter();
        if (adapter == null) {
            AdError error =
                    ErrorCode.getErrorCode("2002", "", "interstitial Adapter is null");
            if (listener != null) listener.onInterstitialAdLoadFail(error);
            return;
        }

        // internalShow
        adapter.refreshActivityContext(activity);
        InterstitialEventListener adapterListener = new InterstitialEventListener(adapter, listener);
        adapter.internalShow(activity, adapterListener);
    }

    /**
     * isReLoad becomes the mediation manager's refresh flag through createFormatMediationManager.
     */
    public void startLoadAd(Context activity, boolean isReLoad, HZInterstitialListener listener) {

        // Entry Mediation ,start
        Map<String, SdkStrategyInfo> strategyInfoMap =
                NetWorkSdkManager.getInstance().getSpaceStrategyMap("interstitial");
        // With no strategy, or no strategy that has a usable adapter, this returns after logging
        // and listener gets no callback.
        if (strategyInfoMap == null || strategyInfoMap.isEmpty()) {
            LogUtils.i("[banner] start load ad, strategy is null !!! ");
            return;
        }

        // Only a non-empty filtered list goes on to mediation.
        List<SdkStrategyInfo> strategyInfoList = checkStrategyAdapter(strategyInfoMap);
        if (strategyInfoList.isEmpty()) {
            LogUtils.i("[banner] check adapter, strategy list is null !!!");
            return;
        }

        // entry Mediation list, start Mediation

        InterstitialLoadParams loadParams = new InterstitialLoadParams();
        loadParams.context = activity;
        loadParams.isRefresh = isReLoad;
        loadParams.listener = listener;
        // Hands the filtered strategies and the params to the inherited four-argument startLoadAd.
        startLoadAd(activity, "interstitial", loadParams, strategyInfoList);
    }
}
