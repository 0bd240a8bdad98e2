/*
 * Manages native express ads: it maps a source type to an adapter class, starts loads through the
 * CommonAdManager base, and shows a cached ad. startLoadAd reads the "nativeExpress" strategy map
 * and filters it with checkStrategyAdapter. It then packs the context, listener and refresh flag
 * into NativeExpressLoadParams and hands them to the base loader, which obtains a
 * NativeExpressMediationManager through createFormatMediationManager. show takes the cached
 * "nativeExpress" entry and wraps the caller's listener in a NativeExpressEventListener, so each
 * show-time event is also tracked.
 */
package com.hz.sdk.nexpress.common;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
import com.hz.sdk.nexpress.api.HZNativeExpressListener;
import com.hz.sdk.nexpress.space.CustomNativeExpressAdapter;

import java.util.List;
import java.util.Map;

public class AdLoadManager extends CommonAdManager<NativeExpressLoadParams> {

    public static final String gdtAdapterClassName = "com.hz.sdk.gdt.GDTNativeExpressAdapter";
    public static final String ttAdapterClassName = "com.hz.sdk.tt.TTNativeExpressAdapter";
    public static final String ttmAdapterClassName = "com.hz.sdk.ttm.TTMNativeExpressAdapter";
    public static final String m4399AdapterClassName = "com.hz.sdk.m4399.M4399NativeExpressAdapter";

    /**
     * Singleton held in a static field. It is created on the first getInstance call, and its
     * context is refreshed on every call.
     */
    public static AdLoadManager instance;

    public static AdLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoadManager(context);
        }
        instance.refreshContext(context);
        return instance;
    }

    @Override
    public HZBaseAdAdapter getAdAdapter(String sourceType) {
        String adapterClassName;
        switch (sourceType) {

            case "tt":
                //TT sdk适配器
                adapterClassName = ttAdapterClassName;
                break;

            case "gdt":
                //GDT sdk适配器
                adapterClassName = gdtAdapterClassName;
                break;

            case "ttm":
                //TTM sdk适配器
                adapterClassName = ttmAdapterClassName;
                break;

            case "m4399":
                //M4399 sdk适配器
                adapterClassName = m4399AdapterClassName;
                break;

            default:
                return null;
        }

        return CustomAdapterFactory.createAdapter(adapterClassName);
    }

    @Override
    public CommonMediationManager createFormatMediationManager(NativeExpressLoadParams params) {

        NativeExpressMediationManager mediationManager = new NativeExpressMediationManager(params.context);
        mediationManager.setCallbackListener(params.listener);
        mediationManager.setRefresh(params.isRefresh);
        return mediationManager;
    }

    @Override
    public void onCallbacInternalError(NativeExpressLoadParams params, String spaceType, AdError error) {
        if (params != null && params.listener != null) {
            params.listener.onNativeExpressAdLoadFail(error);
        }
    }

    @Override
    public void onCallbackOfferHasExist(NativeExpressLoadParams params, String spaceType) {
        if (params != null && params.listener != null) {
            params.listener.onNativeExpressAdLoaded();
        }
    }

    public void startLoadAd(Context context, boolean isRefresh, HZNativeExpressListener listener) {
        Map<String, SdkStrategyInfo> strategyMap = NetWorkSdkManager.getInstance().getSpaceStrategyMap("nativeExpress");

        // A missing or empty strategy map is logged and the method returns, so the listener gets
        // no callback.
        if (strategyMap == null || strategyMap.isEmpty()) {
            LogUtils.i("[NativeExpress] start load ad, strategy is null !!! ");
            return;
        }

        // Only strategies kept by checkStrategyAdapter are loaded. An empty result also returns
        // silently.
        List<SdkStrategyInfo> spaceAdapterlist = checkStrategyAdapter(strategyMap);
        if (spaceAdapterlist.isEmpty()) {
            LogUtils.i("[NativeExpress] check adapter, strategy list is null !!!");
            return;
        }

        NativeExpressLoadParams params = new NativeExpressLoadParams();

        // The caller's context travels in params for the mediation manager, while the base load
        // itself receives mApplicationContext.
        params.context = context;
        params.listener = listener;
        params.isRefresh = isRefresh;
        // 开始load
        startLoadAd(mApplicationContext, "nativeExpress", params, spaceAdapterlist);
    }


    public AdLoadManager(Context context) {
        super(context);
    }

    public void show(Activity activity, ViewGroup container, HZNativeExpressListener forwardingListener) {
        // A missing cache entry for "nativeExpress" is reported as error code "4001" through
        // onNativeExpressAdLoadFail, and nothing is shown.
        AdCacheInfo adCacheInfo = AdCacheManager.getInstance().getAdCache("nativeExpress");
        if (adCacheInfo == null) {
            AdError error = ErrorCode.getErrorCode("4001", "", "No Cache.");
            if (forwardingListener != null) {
                forwardingListener.onNativeExpressAdLoadFail(error);
            }
            return;
        }

        // The cast expects the cached adapter to be a CustomNativeExpressAdapter. Any other
        // adapter type would throw ClassCastException here.
        CustomNativeExpressAdapter adapter = (CustomNativeExpressAdapter) adCacheInfo.getBaseAdapter();

        // A cache entry without an adapter is reported the same way, with code "2002".
        if (adapter == null) {
            AdError error = ErrorCode.getErrorCode("2002", "", "nativeExpress Adapter is null");
            if (forwardingListener != null) {
                forwardingListener.onNativeExpressAdLoadFail(error);
            }
            return;
        }

        // The adapter receives the showing Activity before internalShow runs. Its events then flow
        // through a new NativeExpressEventListener that both forwards and tracks them.
        adapter.refreshActivityContext(activity);

        adapter.internalShow(activity, container, new NativeExpressEventListener(adapter, forwardingListener));
    }
}
