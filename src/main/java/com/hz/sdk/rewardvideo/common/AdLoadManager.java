/*
 * Rewarded-video specialisation of CommonAdManager. startLoadAd filters the placement's strategies
 * and hands the load params to the inherited loader, which calls back into
 * createFormatMediationManager, getAdAdapter and the two callback hooks here. show takes the
 * cached adapter for the rewardedVideo space, wraps the caller's listener in a
 * RewardedVideoEventListener and starts playback. One instance is shared process-wide through
 * getInstance.
 */
package com.hz.sdk.rewardvideo.common;

import android.app.Activity;
import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.common.base.CommonAdManager;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.core.common.base.CustomAdapterFactory;
import com.hz.sdk.core.model.dto.AdCacheInfo;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;
import com.hz.sdk.rewardvideo.space.CustomRewardVideoAdapter;

import java.util.List;
import java.util.Map;

public class AdLoadManager extends CommonAdManager<RewardedVideoLoadParams> {
    /**
     * The singleton is created lazily. Later getInstance calls keep the first instance and only
     * refresh its context.
     */
    public static AdLoadManager instance;

    public AdLoadManager(Context context) {
        super(context);
    }

    //Single Case
    public static AdLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoadManager(context);
        }
        instance.refreshContext(context);
        return instance;
    }

    //Declare load ad object custom adapter class constants
    public static final String GDT_ADAPTER_CLASS = "com.hz.sdk.gdt.GDTRewardVideoAdapter";
    public static final String TT_ADAPTER_CLASS = "com.hz.sdk.tt.TTRewardVideoAdapter";
    public static final String TOPON_ADAPTER_CLASS = "com.hz.sdk.topon.ToponRewardVideoAdapter";
    public static final String M4399_ADAPTER_CLASS = "com.hz.sdk.m4399.M4399RewardVideoAdapter";
    public static final String TTM_ADAPTER_CLASS = "com.hz.sdk.ttm.TTMRewardVideoAdapter";

    @Override
    public HZBaseAdAdapter getAdAdapter(String adSource) {
        String customAdapterClass = null;
        switch (adSource) {
            case "gdt":
                customAdapterClass = GDT_ADAPTER_CLASS;
                break;
            case "tt":
                customAdapterClass = TT_ADAPTER_CLASS;
                break;
            case "ttm":
                customAdapterClass = TTM_ADAPTER_CLASS;
                break;
            case "topon":
                customAdapterClass = TOPON_ADAPTER_CLASS;
                break;
            case "m4399":
                customAdapterClass = M4399_ADAPTER_CLASS;
                break;
            default:
                return null;
        }
        HZBaseAdAdapter customAdapter = CustomAdapterFactory.createAdapter(customAdapterClass);

        return customAdapter;
    }

    @Override
    public void onCallbackOfferHasExist(RewardedVideoLoadParams param, String spaceType) {
        if (param != null && param.listener != null) {
            param.listener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onCallbacInternalError(RewardedVideoLoadParams param, String spaceType, AdError adError){
        if (param != null && param.listener != null) {
            param.listener.onRewardedVideoAdFailed(adError);
        }
    }

    @Override
    public CommonMediationManager createFormatMediationManager(RewardedVideoLoadParams param){
        RewardVideoMediationManager mediationManager = new RewardVideoMediationManager(param.context);
        mediationManager.setCallbackListener(param.listener);
        mediationManager.setRefresh(param.isRefresh);
        return mediationManager;
    }

    /**
     * The cache is checked first, then the adapter. Each check fails fast with a play-failed
     * callback: 4001 when there is no cache, 2002 when the adapter is null. A flow event is
     * tracked after each passed check, so tracking shows how far a show got.
     */
    public void show(Activity activity, HZRewardVideoListener listener) {
        //Verify that there is a cache of ads
        AdCacheInfo adCacheInfo = AdCacheManager.getInstance().getAdCache("rewardedVideo");
        if (adCacheInfo == null) {
            AdError adError = ErrorCode.getErrorCode("4001", "", "No Cache.");
            if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(adError);
            }
            return;
        }
        AdTrackManager.onAdSpaceFlowEvent("rewardedVideo", AdTrackManager.NODE_SHOW_FLOW_AD_CACHE);

        // The cached adapter is cast to CustomRewardVideoAdapter, so an entry of another adapter
        // type would throw ClassCastException here.
        CustomRewardVideoAdapter adapter = (CustomRewardVideoAdapter) adCacheInfo.getBaseAdapter();
         if (adapter == null) {
             AdError adError = ErrorCode.getErrorCode("2002", "",
                     "rewardVideo Adapter is null");
             if (listener != null) {
                 listener.onRewardedVideoAdPlayFailed(adError);
             }
             return;
         }
        AdTrackManager.onAdSpaceFlowEvent("rewardedVideo", AdTrackManager.NODE_SHOW_FLOW_AD_ADAPTER);

        // The activity is set on the adapter before internalShow. A fresh
        // RewardedVideoEventListener is built for every show, so its rewarded flag starts false
        // each time.
        adapter.refreshActivityContext(activity);
        adapter.internalShow(activity, new RewardedVideoEventListener(adapter, listener));
    }

    public void startLoadAd(Context context, boolean isRefresh, HZRewardVideoListener listener) {
        //Retrieve ad strategy
        Map<String, SdkStrategyInfo> strategyMap = NetWorkSdkManager.getInstance().getSpaceStrategyMap("rewardedVideo");
        // A missing or empty strategy map, or an empty filtered list, ends the load with only a
        // log line. The listener gets no failure callback.
        if (strategyMap == null || strategyMap.isEmpty()) {
            LogUtils.i("[RewardVideo] start load ad, strategy is null !!! ");
            return;
        }
        //Get the advertising strategy and determine whether the adapter is empty, and remove the strategy if empty.
        List<SdkStrategyInfo> strategyList = checkStrategyAdapter(strategyMap);
        if (strategyList.isEmpty()) {
            LogUtils.i("[RewardVideo] check adapter, strategy list is null !!!");
            return;
        }
        RewardedVideoLoadParams param = new RewardedVideoLoadParams();
        param.context = context;
        param.listener = listener;
        param.isRefresh = isRefresh;
        // The base loader receives the application context, while the caller's context travels in
        // param.context for the mediation manager.
        startLoadAd(mApplicationContext, "rewardedVideo", param, strategyList);
    }
}
