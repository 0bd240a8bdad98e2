/*
 * Keeps the set of enabled ad source types and, for each ad space, the sources allowed to serve
 * it, ordered by descending policy value. At init, strategy JSON is read from a cached file in the
 * app's files directory, with the bundled hz_strategy.json as fallback. It can later be refreshed
 * from a URL named in hz_commoncfg.json. Each parse first adds providerList entries to sdkTypes,
 * then builds per-space maps from providerPolicy that keep only sources already in sdkTypes.
 * Neither collection is ever cleared, and space maps are only replaced, so types and spaces from
 * an earlier parse remain.
 */
package com.hz.sdk.core.bll;

import android.text.TextUtils;

import com.hz.sdk.core.common.base.BaseContext;
import com.hz.sdk.core.common.json.JSON;
import com.hz.sdk.core.common.net.HttpGet;
import com.hz.sdk.core.model.dto.SdkCommonInfo;
import com.hz.sdk.core.model.dto.SdkStrategyInfo;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.sdk.core.utils.FileIOUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.core.utils.task.Worker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK广告源管理器：管理广告数据源的广告加载以及展示策略
 */
public class NetWorkSdkManager extends BaseContext {

    public static NetWorkSdkManager instance;
    /**
     * Maps each ad space to a LinkedHashMap from source type to strategy, whose iteration order is
     * the serving order.
     */
    public Map<String, Map<String, SdkStrategyInfo>> spaceStrategies = new LinkedHashMap<>();
    public Set<String> sdkTypes = new HashSet<>();

    public static synchronized NetWorkSdkManager getInstance() {
        if (instance == null) {
            synchronized (NetWorkSdkManager.class) {
                instance = new NetWorkSdkManager();
            }
        }
        return instance;
    }

    public Set<String> getSdkTypeSet() {
        return sdkTypes;
    }

    /**
     * Returns null both when nothing has been parsed and when the space has no stored strategy.
     */
    public Map<String, SdkStrategyInfo> getSpaceStrategyMap(String space) {
        if (spaceStrategies.size() > 0) {
            return spaceStrategies.get(space);
        }
        return null;
    }

    /**
     * Sorts in descending order, so the source with the highest policy comes first.
     */
    public Map<String, SdkStrategyInfo> checkSdkAndSortMapByPolicy(Map<String, SdkStrategyInfo> map) {
        return sortMapByPolicy(map, false);
    }

    private String getConfigFilePath() {
        return BaseContext.getContext().getFilesDir() + "/hzzt";
    }

    private void putSpaceStrategy(String adSpace, Map<String, SdkStrategyInfo> sdkPolicies) {
        Map<String, SdkStrategyInfo> tempMap = checkSdkAndSortMapByPolicy(sdkPolicies);
        spaceStrategies.put(adSpace, tempMap);
    }

    public void init() {
        loadStrategyConfig();
    }

    /**
     * Builds a new LinkedHashMap in sorted order and leaves the input unchanged. With isAsc false,
     * gdt at policy 3 and tt at policy 5 come out as tt, then gdt. Collections.sort is stable, so
     * entries with equal policies keep the input map's iteration order.
     */
    public Map<String, SdkStrategyInfo> sortMapByPolicy(Map<String, SdkStrategyInfo> map, boolean isAsc) {
        Map<String, SdkStrategyInfo> result = new LinkedHashMap<>();
        List<Map.Entry<String, SdkStrategyInfo>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, SdkStrategyInfo>>() {
            @Override
            public int compare(Map.Entry<String, SdkStrategyInfo> o1, Map.Entry<String, SdkStrategyInfo> o2) {
                if (isAsc) {
                    return o1.getValue().policy - o2.getValue().policy;
                } else {
                    return o2.getValue().policy - o1.getValue().policy;
                }
            }
        });
        for (Map.Entry<String, SdkStrategyInfo> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }


    private void parseStrategyJson(String json, boolean fromServer) {
        try {
            JSONObject rootObj = new JSONObject(json);
            // providerList must be parsed before providerPolicy, because the policy parse drops
            // any source that is not yet in sdkTypes.
            parseProviderList(rootObj);
            parseProviderPolicy(rootObj);
        } catch (Throwable e) {
            LogUtils.e("解析广告策略失败", e);
        }
    }

    private void parseProviderList(JSONObject dataObj) {
        try {
            // A missing providerList gives null here, which ends in the catch with no types added.
            JSONArray providerArray = dataObj.optJSONArray("providerList");
            for (int i = 0; i < providerArray.length(); i++) {
                sdkTypes.add(providerArray.optString(i));
            }
        } catch (Throwable e) {
            LogUtils.e("解析广告源类型失败", e);
        }
    }

    private void parseProviderPolicy(JSONObject dataObj) {
        try {
            JSONObject spaceObj = dataObj.optJSONObject("providerPolicy");
            Iterator<String> spaceIt = spaceObj.keys();
            while (spaceIt.hasNext()) {
                String space = spaceIt.next();
                JSONObject sdkObj = spaceObj.optJSONObject(space);
                // A space whose value is not a JSON object is skipped.
                Iterator<String> sdkIt = sdkObj != null ? sdkObj.keys() : null;
                if (sdkIt == null) {
                    continue;
                }
                Map<String, SdkStrategyInfo> policyMap = new HashMap<>();
                while (sdkIt.hasNext()) {
                    String sdkType = sdkIt.next();
                    if (!getSdkTypeSet().contains(sdkType)) {
                        continue;
                    }
                    JSONArray sdkArray = sdkObj.optJSONArray(sdkType);
                    SdkStrategyInfo info = new SdkStrategyInfo();
                    info.sdkSpace = space;
                    info.sdkType = sdkType;
                    // Each source value is an array of policy then time. For example, gdt with
                    // [3,5] gives policy 3 and time 5. A missing array, or a value of 0 or below
                    // in either slot, leaves the source out.
                    info.policy = sdkArray != null ? sdkArray.optInt(0, 0) : 0;
                    info.time = sdkArray != null ? sdkArray.optInt(1, 0) : 0;
                    if (info.policy > 0 && info.time > 0) {
                        policyMap.put(sdkType, info);
                    }
                }
                // A space with no kept source is not stored, so any strategy from an earlier parse
                // for that space stays in place.
                if (!policyMap.isEmpty()) {
                    putSpaceStrategy(space, policyMap);
                }
            }
        } catch (Throwable e) {
            LogUtils.e("解析广告位策略失败", e);
        }
    }

    private void loadStrategyConfig() {
        // The cached file written by updatePolicyFormServce takes precedence over the bundled
        // asset.
        String strategy = FileIOUtils.readFile2String(getConfigFilePath());
        if (TextUtils.isEmpty(strategy)) {
            strategy = AssetsUtils.getDataFromAsset(BaseContext.getContext(), "hz_strategy.json");
            if (TextUtils.isEmpty(strategy)) {
                return;
            }
        }
        parseStrategyJson(strategy, false);
    }

    public void updatePolicyFormServce() {
        // Runs on a pool thread, so the caller returns before the request finishes, and the new
        // strategy applies only once the parse completes.
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work() {
                try {
                    String commonJsonStr = AssetsUtils.getDataFromAsset(BaseContext.getContext(), "hz_commoncfg.json");
                    if (TextUtils.isEmpty(commonJsonStr)) return;
                    SdkCommonInfo commonInfo = JSON.parseObject(commonJsonStr, SdkCommonInfo.class);
                    if (commonInfo == null || TextUtils.isEmpty(commonInfo.configUrl)) return;
                    String config = HttpGet.doGet(commonInfo.configUrl);
                    if (!TextUtils.isEmpty(config)) {
                        String localConfig = FileIOUtils.readFile2String(getConfigFilePath());
                        // A response identical to the cached file is neither parsed again nor
                        // rewritten.
                        if (!TextUtils.isEmpty(localConfig) && localConfig.equals(config)) {
                            return;
                        }
                        parseStrategyJson(config, true);
                        // Cached after parsing, so the next init reads this response in place of
                        // the bundled asset.
                        FileIOUtils.writeFileFromString(getConfigFilePath(), config);
                    }
                } catch (Throwable throwable) {
                    LogUtils.e("get config fail", throwable);
                }
            }
        });
    }
}
