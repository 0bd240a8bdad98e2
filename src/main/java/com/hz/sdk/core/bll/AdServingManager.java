/*
 * Reads the bundled asset hz_ad_serving.json and turns each entry of its rangersIds array that
 * matches this app's package into an AdServingInfo of type RANGERS. Each accepted entry gets its
 * own adapter, built from RANGERS_ADAPTER_CLASS. Accepted entries are collected in a shared set
 * that callers read through getAdServingInfoSet. Once at least one entry has been added, later
 * init calls return at once; a load that added nothing is tried again on the next call.
 */
package com.hz.sdk.core.bll;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.common.base.CustomAdServingAdapterFactory;
import com.hz.sdk.core.model.dto.AdServingInfo;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.sdk.core.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告投放管理器：从本地配置加载广告投放信息。
 */
public class AdServingManager {

    public static final String TYPE_RANGERS = "RANGERS";
    public static final String RANGERS_ADAPTER_CLASS = "com.hz.sdk.serving.rangers.RangersAdServingAdapter";
    public static AdServingManager instance;

    /**
     * Filled only by loadAdServingConfig. It stays empty when the asset is missing, when no entry
     * is valid, or when the adapter cannot be created for the first valid entry.
     */
    public Set<AdServingInfo> adServingInfos = new HashSet<>();

    public static synchronized AdServingManager getInstance() {
        if (instance == null) {
            synchronized (AdServingManager.class) {
                instance = new AdServingManager();
            }
        }
        return instance;
    }

    public Set<AdServingInfo> getAdServingInfoSet() {
        return adServingInfos;
    }

    public void init(Context context) {
        try {
            // A non-empty set means a load already succeeded, so the asset is not read again. Any
            // error from loading is caught and logged here, so init does not pass it on.
            if (getAdServingInfoSet() != null && getAdServingInfoSet().size() > 0) {
                return;
            }
            loadAdServingConfig(context);
        } catch (Throwable throwable) {
            LogUtils.e("[AdServing] init ad serving fail", throwable);
        }
    }

    private void loadAdServingConfig(Context context) {
        try {
            String configStr = AssetsUtils.getDataFromAsset(context, "hz_ad_serving.json");
            // A missing or empty asset leaves the set unchanged.
            if (TextUtils.isEmpty(configStr)) return;
            JSONObject configObj = new JSONObject(configStr);
            // getJSONArray throws when rangersIds is absent or is not an array. The catch at the
            // end of the method logs it, and nothing is added.
            JSONArray rangersIdArray = configObj.getJSONArray("rangersIds");
            if (rangersIdArray.length() > 0) {
                for (int i = 0; i < rangersIdArray.length(); i++) {
                    JSONObject jsonObject = rangersIdArray.getJSONObject(i);
                    AdServingInfo adServingInfo = new AdServingInfo();
                    // optString with an empty default turns a missing field into an empty string,
                    // which the check below rejects.
                    adServingInfo.packageName = jsonObject.optString("packageName", "");
                    adServingInfo.appId = jsonObject.optString("appId", "");
                    // An entry is accepted only if its packageName equals this app's own package
                    // name and its appId is not empty; other entries are skipped. The adapter check
                    // below returns from the method, and earlier entries stay added.
                    if (TextUtils.isEmpty(adServingInfo.packageName)
                            || !TextUtils.equals(adServingInfo.packageName, context.getPackageName())
                            || TextUtils.isEmpty(adServingInfo.appId)) {
                        LogUtils.d("[AdServing] rangers, packageName or appId is null, or packageName mismatch" +
                                adServingInfo.packageName + ", " +
                                context.getPackageName() + ", " +
                                adServingInfo.appId);
                        continue;
                    }
                    adServingInfo.type = TYPE_RANGERS;
                    adServingInfo.advertisingAdapter = CustomAdServingAdapterFactory.createAdapter(RANGERS_ADAPTER_CLASS);
                    if (adServingInfo.advertisingAdapter == null) {
                        LogUtils.d("[AdServing] rangers, adapter is null");
                        return;
                    }
                    LogUtils.d("[AdServing] rangers, adServingInfo, packageName:" + adServingInfo.packageName + ", appId: " + adServingInfo.appId);

                    adServingInfos.add(adServingInfo);
                }
            }
        } catch (Throwable throwable) {
            LogUtils.e("init ad serving fail", throwable);
        }
    }
}
