/*
 * Reports ad lifecycle events to HZAnalysis as an event name plus a one-entry map. Show-flow
 * events go under show_2.3.0, keyed by the caller's type. Source events go under source_2.3.0_
 * plus the adapter's source type, keyed by its space type, and request errors go under
 * error_2.3.0_ plus the source type. Each method catches its own failures and only logs them.
 */
package com.hz.sdk.core.bll;

import android.text.TextUtils;

import com.hz.sdk.core.api.HZAnalysis;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.utils.LogUtils;

import java.util.HashMap;

/**
 * 事件跟踪管理器：收集广告流程各节点的事件信息，记录事件情况。
 */
public class AdTrackManager {

    /**
     * The numeric prefix gives each node's place in the show flow. The recorded value is this
     * string, not the constant name.
     */
    public static final String NODE_SHOW_FLOW_START = "1_Start";
    public static final String NODE_SHOW_FLOW_LOAD = "2_Loaded";
    public static final String NODE_SHOW_FLOW_INIT_CONTEXT = "3_ContextInit";
    public static final String NODE_SHOW_FLOW_ACTIVITY = "4_Activity";
    public static final String NODE_SHOW_FLOW_AD_CACHE = "5_AdCache";
    public static final String NODE_SHOW_FLOW_AD_ADAPTER = "6_Adapter";
    public static final String NODE_SHOW_FLOW_AD_READY = "7_AdReady";
    public static final String NODE_SHOW_FLOW_SHOW = "8_ShowAd";
    public static final String NODE_SHOW_FLOW_REWARD = "9_Reward";

    /**
     * Per-source node values. 2_Loaded is the same string as NODE_SHOW_FLOW_LOAD, so only the
     * event name tells the two flows apart.
     */
    public static final String NODE_SOURCE_LOAD_START = "1_LoadStart";
    public static final String NODE_SOURCE_LOADED = "2_Loaded";
    public static final String NODE_SOURCE_LOAD_FAIL = "3_LoadFail";
    public static final String NODE_SOURCE_SHOW = "4_Show";
    public static final String NODE_SOURCE_PLAY_START = "5_PlayStart";
    public static final String NODE_SOURCE_PLAY_END = "6_PlayEnd";
    public static final String NODE_SOURCE_PLAY_FAIL = "7_PlayFail";
    public static final String NODE_SOURCE_REWARD = "8_Reward";
    public static final String NODE_SOURCE_CLICK = "9_Click";
    public static final String NODE_SOURCE_CLOSE = "10_Close";


    /**
     * For an adapter whose source type is gdt and whose space type is splash, NODE_SOURCE_SHOW
     * sends event source_2.3.0_gdt with {splash=4_Show}. A null adapter sends nothing.
     */
    public static void onAdSourceEvent(HZBaseAdAdapter adAdapter, String node) {
        if (adAdapter == null) return;
        try {
            String eventName = "source_2.3.0_" + adAdapter.getAdSourceType();
            String key = adAdapter.getSpaceType();
            HashMap<String, Object> info = new HashMap<>();
            info.put(key, node);
            HZAnalysis.onEvent(eventName, info);
        } catch (Throwable throwable) {
            LogUtils.e("[AdTrack], add ad source event fail", throwable);
        }
    }

    public static void onAdSpaceFlowEvent(String type, String node) {
        try {
            String eventName = "show_2.3.0";
            HashMap<String, Object> info = new HashMap<>();
            info.put(type, node);
            HZAnalysis.onEvent(eventName, info);
        } catch (Throwable throwable) {
            LogUtils.e("[AdTrack], add ad space flow event fail", throwable);
        }
    }

    /**
     * The key joins the space type and the unit ID, giving for example banner_ when the unit ID is
     * empty. The value wraps the code in brackets before the message, so code 102 with "no fill"
     * gives [102]_no fill.
     */
    public static void reportAdRequestError(HZBaseAdAdapter adapter, String errorCode, String errorMsg) {
        if (adapter == null) return;
        try {
            String eventName = "error_2.3.0_" + adapter.getAdSourceType();
            String unitId = adapter.getAdUnitId();
            String key = adapter.getSpaceType() + "_" + (TextUtils.isEmpty(unitId) ? "" : unitId);
            String value = "[" + errorCode + "]_" + errorMsg;
            HashMap<String, Object> info = new HashMap<>();
            info.put(key, value);
            HZAnalysis.onEvent(eventName, info);
        } catch (Throwable throwable) {
            LogUtils.e("[Analysis], report ad request error info fail", throwable);
        }
    }
}
