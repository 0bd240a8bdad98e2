/*
 * Loads analytics settings from the bundled asset hz_analysis.json. It keeps one StatInfo for each
 * umeng or talking_data section that has a non-empty app_id and for which an adapter can be
 * created from that type's fixed class name. The entries are stored in a shared set that callers
 * read through getStatInfos.
 */
package com.hz.sdk.core.bll;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.api.HZBaseStatAdapter;
import com.hz.sdk.core.common.base.CustomStatAdapterFactory;
import com.hz.sdk.core.model.dto.StatInfo;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.sdk.core.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 广告统计管理器
 */
public class AdStatManager {

    public static AdStatManager instance;
    public static final String STAT_TYPE_NAME_UMENG = "umeng";
    public static final String STAT_TYPE_NAME_TALKING_DATA = "talking_data";
    public static final String UMENG_ADAPTER_CLASS = "com.hz.sdk.analysis.umeng.UmengStatAdapter";
    public static final String TALKING_DATA_ADAPTER_CLASS = "com.hz.sdk.analysis.talkingdata.TalkingdataStatAdapter";
    public static final String KEY_APP_ID = "app_id";
    /**
     * Filled by loadAnalysisConfig with one entry for each stat type that passes every check in
     * addStatInfo.
     */
    public Set<StatInfo> statInfos = new HashSet<>();

    public static synchronized AdStatManager getInstance() {
        if (instance == null) {
            synchronized (AdStatManager.class) {
                instance = new AdStatManager();
            }
        }
        return instance;
    }

    public Set<StatInfo> getStatInfos() {
        return statInfos;
    }

    public void init(Context context) {
        loadAnalysisConfig(context);
    }

    /**
     * The size check is synchronized with the load, so concurrent init calls read the asset only
     * once. A load that added no entry is repeated on the next init.
     */
    private synchronized void loadAnalysisConfig(Context context) {
        if (getStatInfos() != null && getStatInfos().size() > 0) {
            return;
        }
        String strConfig = AssetsUtils.getDataFromAsset(context, "hz_analysis.json");
        if (TextUtils.isEmpty(strConfig)) return;
        try {
            JSONObject jsonObject = new JSONObject(strConfig);
            addStatInfo(jsonObject, STAT_TYPE_NAME_UMENG);
            addStatInfo(jsonObject, STAT_TYPE_NAME_TALKING_DATA);

        } catch (Throwable throwable) {
            LogUtils.e("handle local analysis config fail", throwable);
        }
    }

    /**
     * A missing type section, a missing or empty app_id, or an unknown type leaves the set
     * unchanged and logs a debug message. optJSONObject gives null when the section is not a JSON
     * object.
     */
    private void addStatInfo(JSONObject jsonObject, String type) {
        if (!jsonObject.has(type)) {
            LogUtils.d("stat, not has stat type: " + type);
            return;
        }
        JSONObject statInfoObj = jsonObject.optJSONObject(type);
        if (statInfoObj == null || !statInfoObj.has(KEY_APP_ID)) {
            LogUtils.d("stat, not has stat id: " + KEY_APP_ID);
            return;
        }
        String id = statInfoObj.optString(KEY_APP_ID, "");
        if (TextUtils.isEmpty(id)) {
            LogUtils.d("stat, stat id is null");
            return;
        }
        // Only the two known types map to an adapter class. A null result from the factory skips
        // the entry.
        HZBaseStatAdapter adapter = null;
        if (type.equals(STAT_TYPE_NAME_UMENG)) {
            adapter = CustomStatAdapterFactory.createAdapter(UMENG_ADAPTER_CLASS);
        } else if (type.equals(STAT_TYPE_NAME_TALKING_DATA)) {
            adapter = CustomStatAdapterFactory.createAdapter(TALKING_DATA_ADAPTER_CLASS);
        }
        if (adapter == null) {
            LogUtils.d("stat, statAdapter is null");
            return;
        }
        StatInfo statInfo = new StatInfo();
        statInfo.type = type;
        statInfo.id = id;
        statInfo.statAdapter = adapter;
        statInfos.add(statInfo);
    }
}
