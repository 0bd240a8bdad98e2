/*
 * Holds per-source ad IDs read from the bundled asset hz_ad.json and hands them out as parameter
 * maps for a given source and ad space. init must run after NetWorkSdkManager has filled its
 * source-type set, because loading reads that set and returns early when it is empty. Only the
 * sources gdt, tt, topon, ttm and m4399 that appear in that set are looked up in the asset. Each
 * source object found is parsed into an SdkIdInfo and stored by source type.
 */
package com.hz.sdk.core.bll;

import android.text.TextUtils;

import com.hz.sdk.core.common.base.BaseContext;
import com.hz.sdk.core.common.json.JSON;
import com.hz.sdk.core.model.dto.SdkIdInfo;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.sdk.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 广告位管理器：保存各广告源的广告ID信息
 */
public class AdSpaceManager extends BaseContext {

    public static AdSpaceManager instance;
    /**
     * Keyed by source type, such as gdt or topon. A type that is absent from the asset or fails to
     * parse has no entry.
     */
    public Map<String, SdkIdInfo> sdkIdInfos = new HashMap<>();

    public static synchronized AdSpaceManager getInstance() {
        if (instance == null) {
            synchronized (AdSpaceManager.class) {
                instance = new AdSpaceManager();
            }
        }
        return instance;
    }

    public SdkIdInfo getSdkSourceId(String sdkSourceType) {
        return sdkIdInfos.get(sdkSourceType);
    }

    /**
     * Always returns a map, which is empty when the source has no SdkIdInfo. For topon and banner,
     * the map holds app_id, unit_id set to bannerId, and app_key. An ad space not listed in the
     * switch yields only app_id. adSpace must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public Map<String, Object> getSdkSourceIdInfo(String sdkSourceType, String adSpace) {
        HashMap<String, Object> sdkSourceIdInfos = new HashMap<>();
        SdkIdInfo sdkIdInfo = getSdkSourceId(sdkSourceType);
        if (sdkIdInfo != null) {
            sdkSourceIdInfos.put("app_id", sdkIdInfo.appId);
            switch (adSpace) {
                case "rewardedVideo":
                    sdkSourceIdInfos.put("unit_id", sdkIdInfo.rewardedVideoId);
                    break;
                case "interstitial":
                    sdkSourceIdInfos.put("unit_id", sdkIdInfo.interstitialId);
                    break;
                case "fullVideo":
                    sdkSourceIdInfos.put("unit_id", sdkIdInfo.fullVideoId);
                    break;
                case "splash":
                    sdkSourceIdInfos.put("unit_id", sdkIdInfo.splashId);
                    break;
                case "banner":
                    sdkSourceIdInfos.put("unit_id", sdkIdInfo.bannerId);
                    break;
                case "native":
                    sdkSourceIdInfos.put("unit_id", sdkIdInfo.nativeId);
                    break;
                case "nativeExpress":
                    sdkSourceIdInfos.put("unit_id", sdkIdInfo.nativeExpressId);
                    break;
                default:
                    break;
            }
            if (sdkSourceType.equals("topon")) {
                sdkSourceIdInfos.put("app_key", sdkIdInfo.appKey);
            }
        }
        return sdkSourceIdInfos;
    }

    public void init() {
        loadLocalSdkIds();
    }

    private void loadLocalSdkIds() {
        Set<String> sdkSourceTypes = NetWorkSdkManager.getInstance().getSdkTypeSet();
        // The set is empty until NetWorkSdkManager has parsed a providerList, and in that case
        // nothing is loaded.
        if (sdkSourceTypes.isEmpty()) return;
        String strConfig = AssetsUtils.getDataFromAsset(BaseContext.getContext(), "hz_ad.json");
        if (TextUtils.isEmpty(strConfig)) return;
        try {
            JSONObject jsonObject = new JSONObject(strConfig);
            if (sdkSourceTypes.contains("gdt")) {
                putSdkIdInfo(jsonObject, "gdt");
            }
            if (sdkSourceTypes.contains("tt")) {
                putSdkIdInfo(jsonObject, "tt");
            }
            if (sdkSourceTypes.contains("topon")) {
                putSdkIdInfo(jsonObject, "topon");
            }
            if (sdkSourceTypes.contains("ttm")) {
                putSdkIdInfo(jsonObject, "ttm");
            }
            if (sdkSourceTypes.contains("m4399")) {
                putSdkIdInfo(jsonObject, "m4399");
            }
        } catch (Throwable throwable) {
            LogUtils.e("解析本地广告ID失败", throwable);
        }
    }

    /**
     * Returns null when the root object has no key for the source. getJSONObject throws if that
     * key's value is not an object.
     */
    private SdkIdInfo parseSdkIdInfo(JSONObject jsonObject, String sdkSourceType) throws Throwable {
        if (jsonObject.has(sdkSourceType)) {
            return JSON.parseObject(jsonObject.getJSONObject(sdkSourceType), SdkIdInfo.class);
        }
        return null;
    }

    /**
     * Each source is parsed inside its own try, so one malformed entry is logged and skipped
     * without stopping the others.
     */
    private void putSdkIdInfo(JSONObject jsonObject, String sdkSourceType) {
        try {
            SdkIdInfo sdkIdInfo = parseSdkIdInfo(jsonObject, sdkSourceType);
            if (sdkIdInfo != null) sdkIdInfos.put(sdkSourceType, sdkIdInfo);
        } catch (Throwable throwable) {
            LogUtils.e("解析本地广告ID失败, SDKType：" + sdkSourceType, throwable);
        }
    }
}
