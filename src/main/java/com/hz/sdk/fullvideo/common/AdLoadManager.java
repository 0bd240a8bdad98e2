/*
 * Loads and shows full-screen video ads for the "fullVideo" space. startLoadAd reads that space's
 * strategy map and filters it through checkStrategyAdapter. It packs the caller's context,
 * listener and refresh flag into FullScreenVideoLoadParams and hands everything to the inherited
 * startLoadAd. That base routine calls back into createFormatMediationManager and getAdAdapter to
 * build a mediation manager and map SDK names to adapter classes. show takes the cached entry for
 * the same space, records show-flow tracking nodes, and plays it through the adapter wrapped in a
 * FullScreenVideoEventListener. One shared instance lives in a static field, and its context is
 * refreshed on every getInstance call.
 */
package com.hz.sdk.fullvideo.common;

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
import com.hz.sdk.fullvideo.api.HZFullScreenVideoListener;
import com.hz.sdk.fullvideo.space.CustomFullScreenVideoAdapter;

import java.util.List;
import java.util.Map;

public class AdLoadManager extends CommonAdManager<FullScreenVideoLoadParams> {
    //全屏视频广告
    public static final String GDT_ADAPTER = "com.hz.sdk.gdt.GDTFullVideoAdapter";
    public static final String TT_ADAPTER = "com.hz.sdk.tt.TTFullVideoAdapter";
    public static final String TTM_ADAPTER = "com.hz.sdk.ttm.TTMFullVideoAdapter";
    public static final String TOPON_ADAPTER = "com.hz.sdk.topon.ToponFullVideoAdapter";
    public static final String M4399_ADAPTER = "com.hz.sdk.m4399.M4399FullVideoAdapter";

    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    public static AdLoadManager instance;

    public AdLoadManager(Context context) {
        super(context);
    }

    public static AdLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoadManager(context);
        }
        // This runs on every call, including the first, so the shared manager always holds the
        // context of the most recent caller.
        instance.refreshContext(context);
        return instance;
    }

    @Override
    public CommonMediationManager createFormatMediationManager(FullScreenVideoLoadParams params) {
        // Each load request gets a new mediation manager bound to that request's context, listener
        // and refresh flag, so callbacks reach the listener passed to that particular load.
        FullScreenVideoMediationManager fullScreenVideoMediationManager = new FullScreenVideoMediationManager(params.context);
        fullScreenVideoMediationManager.setCallbackListener(params.listener);
        fullScreenVideoMediationManager.setRefresh(params.isRefresh);
        return fullScreenVideoMediationManager;
    }

    /**
     * 创建广告适配器
     *
     * @param sdkName 广告商名称
     * @return 广告适配器
     */
    @Override
    public HZBaseAdAdapter getAdAdapter(String sdkName) {
        String adapterClassName = null;
        // sdkName must be non-null, because a switch on a String dereferences it.
        switch (sdkName) {
            case "gdt":
                adapterClassName = GDT_ADAPTER;
                break;
            case "tt":
                adapterClassName = TT_ADAPTER;
                break;
            case "ttm":
                adapterClassName = TTM_ADAPTER;
                break;
            case "topon":
                adapterClassName = TOPON_ADAPTER;
                break;
            case "m4399":
                adapterClassName = M4399_ADAPTER;
                break;
            default:
                break;
        }

        // An unmatched name such as "abc" leaves the class name null, so null is returned and the
        // factory is never called.
        if (adapterClassName == null) {
            return null;
        }

        return CustomAdapterFactory.createAdapter(adapterClassName);
    }

    @Override
    public void onCallbacInternalError(FullScreenVideoLoadParams params, String spaceType, AdError adError) {
        if (params == null) {
            return;
        }

        if (params.listener != null) {
            params.listener.onFullScreenVideoAdFailed(adError);
        }
    }

    @Override
    public void onCallbackOfferHasExist(FullScreenVideoLoadParams params, String spaceType) {
        if (params == null) {
            return;
        }

        if (params.listener != null) {
            params.listener.onFullScreenVideoAdLoaded();
        }
    }

    /**
     * 全屏视频广告展示
     */
    public void show(Activity context, HZFullScreenVideoListener listener) {
        // Reads the cache under the same "fullVideo" key that startLoadAd passes to the base
        // loader; a miss is reported as a play failure, not as a load failure.
        AdCacheInfo adCacheInfo = AdCacheManager.getInstance().getAdCache("fullVideo");
        //没有广告数据
        if (adCacheInfo == null) {
            AdError adError = ErrorCode.getErrorCode("4001", "", "No Cache.");
            if (listener != null) {
                listener.onFullScreenVideoAdPlayFailed(adError);
            }
            return;
        }
        // This flow node is recorded only after a cache hit, so a miss leaves no show-flow event.
        AdTrackManager.onAdSpaceFlowEvent("fullVideo", AdTrackManager.NODE_SHOW_FLOW_AD_CACHE);

        // The cached adapter for this space must be a CustomFullScreenVideoAdapter; any other type
        // makes this cast throw ClassCastException.
        CustomFullScreenVideoAdapter adapter = (CustomFullScreenVideoAdapter) adCacheInfo.getBaseAdapter();
        //没有适配器
        if (adapter == null) {
            AdError adError = ErrorCode.getErrorCode("2002", "", "fullScreenVideo Adapter is null");
            if (listener != null) {
                listener.onFullScreenVideoAdPlayFailed(adError);
            }
            return;
        }

        AdTrackManager.onAdSpaceFlowEvent("fullVideo", AdTrackManager.NODE_SHOW_FLOW_AD_ADAPTER);
        // The adapter receives the showing Activity before internalShow, so it plays in the
        // Activity passed here and not in the one used at load time.
        adapter.refreshActivityContext(context);
        // Each show builds a new event listener, so the reward flag and play start time begin
        // fresh for every play.
        adapter.internalShow(context, new FullScreenVideoEventListener(adapter, listener));
    }

    /**
     * 加载广告
     */
    public void startLoadAd(Context context, boolean isRefresh, HZFullScreenVideoListener listener) {
        Map<String, SdkStrategyInfo> sdkStrategyInfoMap = NetWorkSdkManager.getInstance().getSpaceStrategyMap("fullVideo");
        // With no strategies, the call only logs and returns; the listener gets no callback.
        if (sdkStrategyInfoMap == null || sdkStrategyInfoMap.isEmpty()) {
            LogUtils.i("[FullScreenVideo] start load ad, strategy is null !!! ");
            return;
        }

        List<SdkStrategyInfo> strategyInfoList = checkStrategyAdapter(sdkStrategyInfoMap);
        // An empty list after checkStrategyAdapter ends the call the same way, with a log and no
        // listener callback.
        if (strategyInfoList.isEmpty()) {
            LogUtils.i("[FullScreenVideo] check adapter, strategy list is null !!!");
            return;
        }
        FullScreenVideoLoadParams params = new FullScreenVideoLoadParams();
        params.context = context;
        params.listener = listener;
        params.isRefresh = isRefresh;
        // The base loader receives the application context, while the caller's context travels
        // inside params and reaches the mediation manager through createFormatMediationManager.
        startLoadAd(mApplicationContext, "fullVideo", params, strategyInfoList);
    }
}
