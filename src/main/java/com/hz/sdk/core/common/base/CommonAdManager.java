package com.hz.sdk.core.common.base;

import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.model.dto.AdCacheInfo;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the format load managers: picks the strategies whose adapter the format can create,
 * answers a first load from a ready cached offer, and otherwise (a refresh always) runs the
 * waterfall in a new mediation manager.
 */
public abstract class CommonAdManager<T extends FormatLoadParams> {

    public Context mApplicationContext;

    /**
     * The mediation manager of the latest load.
     */
    public CommonMediationManager mMediationManager;

    /**
     * The space type of the latest load; isAdReady looks up its cache.
     */
    public String mSpaceType;

    public CommonAdManager(Context context) {
        refreshContext(context);
    }

    public void refreshContext(Context context) {
        if (context != null) {
            mApplicationContext = context.getApplicationContext();
        }
    }

    public abstract CommonMediationManager createFormatMediationManager(T loadParams);

    public abstract HZBaseAdAdapter getAdAdapter(String adSourceType);

    public abstract void onCallbackOfferHasExist(T loadParams, String spaceType);

    public abstract void onCallbacInternalError(T loadParams, String spaceType, AdError adError);

    /**
     * Returns the strategies, in the map's order, whose adapter this format can create. Each one
     * gets a new adapter for this load.
     */
    public List<SdkStrategyInfo> checkStrategyAdapter(Map<String, SdkStrategyInfo> strategyMap) {
        List<SdkStrategyInfo> strategyList = new ArrayList<>();
        for (SdkStrategyInfo strategyInfo : strategyMap.values()) {
            HZBaseAdAdapter adapter = getAdAdapter(strategyInfo.sdkType);
            if (adapter != null) {
                strategyInfo.adAdapter = adapter;
                strategyList.add(strategyInfo);
            }
        }
        return strategyList;
    }

    public void startLoadAd(Context context, String spaceType, T loadParams, List<SdkStrategyInfo> strategyList) {
        mSpaceType = spaceType;
        if (SDKContext.getInstance().getContext() == null) {
            onCallbacInternalError(loadParams, spaceType, ErrorCode.getErrorCode("9999", "", "sdk not init"));
            return;
        }
        if (!loadParams.isRefresh && isAdReady(context)) {
            onCallbackOfferHasExist(loadParams, spaceType);
            return;
        }
        mMediationManager = createFormatMediationManager(loadParams);
        mMediationManager.startToRequestMediationAd(spaceType, strategyList);
    }

    public boolean isAdReady(Context context) {
        AdCacheInfo cacheInfo = mSpaceType != null ? AdCacheManager.getInstance().getAdCache(mSpaceType) : null;
        return cacheInfo != null && cacheInfo.getBaseAdapter().isAdReady();
    }

    public boolean isLoading() {
        return mMediationManager != null && !mMediationManager.hasFinishLoad();
    }

    /**
     * A shown ad leaves the cache, so the next load requests a new one.
     */
    public void notifyShowSuccess(String spaceType) {
        AdCacheManager.getInstance().removeAdCache(spaceType);
    }
}
