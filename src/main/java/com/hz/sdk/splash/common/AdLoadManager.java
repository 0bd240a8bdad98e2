/*
 * Starts splash ad loads on top of the shared CommonAdManager flow. startLoadAd reads the splash
 * strategies, keeps those that pass checkStrategyAdapter, packs the activity, container and
 * listener into SplashLoadParams, and hands them to the base class with the application context.
 * The overridden hooks create one SplashMediationManager per load, map a network name to an
 * adapter class, and report a cached offer or an internal error straight to the listener in the
 * params.
 */
package com.hz.sdk.splash.common;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.common.base.CommonAdManager;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.core.common.base.CustomAdapterFactory;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.splash.api.HZSplashAdListener;

import java.util.List;
import java.util.Map;

/**
 * 开屏广告加载服务
 */
public class AdLoadManager extends CommonAdManager<SplashLoadParams> {

    public static final String GDT_SPLASH_ADAPTER = "com.hz.sdk.gdt.GDTSplashAdapter";
    public static final String TT_SPLASH_ADAPTER = "com.hz.sdk.tt.TTSplashAdapter";
    public static final String TTM_SPLASH_ADAPTER = "com.hz.sdk.ttm.TTMSplashAdapter";
    public static final String M4399_SPLASH_ADAPTER = "com.hz.sdk.m4399.M4399SplashAdapter";

    /**
     * A single shared instance, built on the first call with that activity and not rebuilt
     * afterwards.
     */
    public static AdLoadManager instance;

    public AdLoadManager(Context context) {
        super(context);
    }

    public static AdLoadManager getInstance(Activity context) {
        if (instance == null) {
            instance = new AdLoadManager(context);
        }

        // Each call passes the current activity to refreshContext, including the call that created
        // the instance.
        instance.refreshContext(context);
        return instance;
    }

    @Override
    public CommonMediationManager createFormatMediationManager(SplashLoadParams params) {
        // A new mediation manager is built for each load, so the container and listener of one
        // load are not shared with another.
        SplashMediationManager manager = new SplashMediationManager(params.activity);
        manager.setContainerView(params.containerView);
        manager.setCallbackListener(params.callbackListener);
        return manager;
    }

    @Override
    public HZBaseAdAdapter getAdAdapter(String network) {
        String adapterPath = null;
        // The network name must not be null, because a switch on a String throws
        // NullPointerException for null. Any name other than the four listed leaves adapterPath
        // null, and then no adapter is built.
        switch (network) {
            case "gdt":
                adapterPath = GDT_SPLASH_ADAPTER;
                break;
            case "tt":
                adapterPath = TT_SPLASH_ADAPTER;
                break;
            case "ttm":
                adapterPath = TTM_SPLASH_ADAPTER;
                break;
            case "m4399":
                adapterPath = M4399_SPLASH_ADAPTER;
            default:
                break;
        }
        if (adapterPath == null) {
            return null;
        }

        // Example: the network "tt" resolves to TT_SPLASH_ADAPTER, and that class name is passed
        // to the factory.
        return CustomAdapterFactory.createAdapter(adapterPath);
    }

    @Override
    public void onCallbackOfferHasExist(SplashLoadParams params, String spaceType) {
        // An offer that is already cached is reported to the listener as loaded right away.
        if (params != null && params.callbackListener != null) {
            params.callbackListener.onAdLoaded();
        }
    }

    @Override
    public void onCallbacInternalError(SplashLoadParams params, String spaceType, AdError error) {
        if (params != null && params.callbackListener != null) {
            params.callbackListener.onNoAdError(error);
        }
    }

    public void startLoadAd(Activity activity, ViewGroup container, HZSplashAdListener listener) {
        // 1、获取策略
        Map<String, SdkStrategyInfo> map = NetWorkSdkManager.getInstance().getSpaceStrategyMap("splash");
        // 2、校验逻辑
        if (map == null || map.isEmpty()) {
            // Without a strategy the listener is told at once that there is no ad.
            LogUtils.i("[splash] start load ad, strategy is null !!! ");
            if (listener != null) {
                listener.onNoAdError(ErrorCode.getErrorCode("4001", "", "splash strategy is null"));
            }
            return;
        }

        // The returned list is used without a null check; only emptiness is tested.
        List<SdkStrategyInfo> list = checkStrategyAdapter(map);
        if (list.isEmpty()) {
            // If no strategy has a usable adapter, the listener is told the adapter is missing.
            LogUtils.i("[splash] check adapter, strategy list is null !!!");
            if (listener != null) {
                listener.onNoAdError(ErrorCode.getErrorCode("2002", "", "splash adapter is null"));
            }
            return;
        }

        // params carries the listener given here; for HZSplashAd this is its main-thread wrapper,
        // not the app's listener.
        SplashLoadParams params = new SplashLoadParams();
        params.activity = activity;
        params.containerView = container;
        params.callbackListener = listener;
        // 3、执行加载
        startLoadAd(mApplicationContext, "splash", params, list);
    }

}
