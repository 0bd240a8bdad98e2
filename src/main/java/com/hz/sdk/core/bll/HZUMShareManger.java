/*
 * Builds the one share adapter: init reads the authorized config asset, parses it into a
 * UMShareInfo, creates the adapter by class name, initializes it with that info, and only then
 * publishes it. Until an init succeeds, getShareAdapter returns null, and init may be called again
 * to retry.
 */
package com.hz.sdk.core.bll;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.api.HZBaseShareAdapter;
import com.hz.sdk.core.common.base.Constant;
import com.hz.sdk.core.common.base.CustomAdapterFactory;
import com.hz.sdk.core.common.json.JSON;
import com.hz.sdk.core.model.dto.UMShareInfo;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.sdk.core.utils.LogUtils;

/**
 * 分享管理器：读取分享配置并创建分享适配器
 */
public class HZUMShareManger {

    /**
     * Loaded by name, so the share module may be absent at runtime, in which case no adapter is
     * created.
     */
    public static final String UMENG_SHARE_ADAPTER_CLASS = "com.hz.sdk.share.umeng.UmengShareAdapter";

    public static HZUMShareManger instance;

    public HZBaseShareAdapter shareAdapter;

    public static synchronized HZUMShareManger getInstance() {
        if (instance == null) {
            instance = new HZUMShareManger();
        }
        return instance;
    }

    /**
     * Without the config file, or without its adapter class, share stays without an adapter.
     */
    public synchronized void init(Context context) {
        // A set adapter means an earlier init succeeded, so later calls return at once.
        if (shareAdapter != null) {
            return;
        }
        String config = AssetsUtils.getDataFromAsset(context, Constant.FILE_CONFIG_AUTHORIZED);
        if (TextUtils.isEmpty(config)) {
            LogUtils.d("[Share] no share config");
            return;
        }
        UMShareInfo shareInfo = JSON.parseObject(config, UMShareInfo.class);
        HZBaseShareAdapter adapter = CustomAdapterFactory.createAdapter(UMENG_SHARE_ADAPTER_CLASS);
        if (shareInfo == null || adapter == null) {
            LogUtils.d("[Share] share info or adapter is null");
            return;
        }
        adapter.init(context, shareInfo);
        // Assigned only after adapter.init returns, so if that call throws, the field stays null
        // and a later init starts over.
        shareAdapter = adapter;
    }

    public HZBaseShareAdapter getShareAdapter() {
        return shareAdapter;
    }
}
