/*
 * Static facade over the statistics adapters held in the AdStatManager singleton. init sets up the
 * manager, then initializes each adapter with its id. The other methods pass lifecycle,
 * timed-event, event and error calls to each adapter in the set. Every method reads the set again
 * on each call and returns early, or returns an empty string for the device-id lookups, when the
 * set is null or empty. getDeviceId chooses a device id from the adapters by type and tries one
 * type before the other.
 */
package com.hz.sdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.bll.AdStatManager;
import com.hz.sdk.core.model.dto.StatInfo;

import java.util.Map;
import java.util.Set;

public class HZAnalysis {

    /**
     * Init Stat Adapters.
     */
    public static void initStatAdapters(Context context) {
        //get stat adapters
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {

            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.init(context, statInfo.id);
        }
    }

    /**
     * Tries "umeng" first and falls back to "talking_data" only when the first lookup gives an
     * empty result. For example, if umeng gives "" and talking_data gives "abc", the result is
     * "abc". When neither has an id the result is "", never null.
     */
    public static String getDeviceId() {
        String sdkDeviceId = getDeviceIdByType("umeng");

        if (TextUtils.isEmpty(sdkDeviceId)) {
            sdkDeviceId = getDeviceIdByType("talking_data");
        }

        return sdkDeviceId;
    }

    /**
     * Returns the id of the first adapter, in set iteration order, whose type equals the given
     * type and whose device id is non-empty. Entries with a null statAdapter are skipped. The
     * first match wins.
     */
    public static String getDeviceIdByType(String type) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {

            return "";
        }

        for (StatInfo statInfo : statInfos) {

            boolean isValidType = statInfo.statAdapter != null
                    && TextUtils.equals(statInfo.type, type);

            if (isValidType && !TextUtils.isEmpty(statInfo.statAdapter.getDeviceId())) {

                // getDeviceId is called a second time instead of reusing the value just checked,
                // so the result is whatever the adapter reports on this second call.
                return statInfo.statAdapter.getDeviceId();
            }
        }

        return "";
    }

    /**
     * The manager's init must run first, because initStatAdapters reads the stat info set from the
     * manager.
     */
    public static void init(Context context) {
        // stat
        AdStatManager.getInstance().init(context);

        // init stat adapters
        initStatAdapters(context);
    }

    public static void onPause(Activity activity) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {

            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.onPause(activity);
        }
    }

    public static void onResume(Activity activity) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {

            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.onResume(activity);
        }
    }

    /**
     * The same eventId string is passed unchanged to every adapter. onFailed and onCompleted
     * forward it the same way.
     */
    public static void onBegin(String eventId) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {

            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.onBegin(eventId);
        }
    }


    public static void onFailed(String eventId, String label) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {

            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.onFailed(eventId, label);
        }
    }


    public static void onCompleted(String eventId) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {

            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.onCompleted(eventId);
        }
    }


    public static void onEvent(String eventId, String label) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {

            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.onEvent(eventId, label);
        }
    }


    /**
     * The same map instance is handed to each adapter in turn, not a copy.
     */
    public static void onEvent(String eventId, Map<String, Object> parameter) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {
            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.onEvent(eventId, parameter);
        }
    }

    /**
     * The error already arrives as a string, whatever the parameter name suggests, and is
     * forwarded as is.
     */
    public static void reportError(String throwable) {
        Set<StatInfo> statInfos = AdStatManager.getInstance().getStatInfos();

        if (statInfos == null || statInfos.size() <= 0) {
            return;
        }

        for (StatInfo statInfo : statInfos) {

            statInfo.statAdapter.reportError(throwable);
        }
    }
}
