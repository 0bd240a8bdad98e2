/*
 * Stand-in for the analytics service that UmengStatAdapter drives: it keeps every entry it is
 * sent, in order, for a reader to see, and gives the device an id kept in the app's preferences.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StatClient {

    public static final String KIND_EVENT = "event";
    public static final String KIND_TASK_BEGIN = "task_begin";
    public static final String KIND_TASK_COMPLETED = "task_completed";
    public static final String KIND_TASK_FAILED = "task_failed";
    public static final String KIND_SCREEN_SHOWN = "screen_shown";
    public static final String KIND_SCREEN_HIDDEN = "screen_hidden";
    public static final String KIND_ERROR = "error";

    private static final String PREFS = "stat_client";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * One entry as the client was sent it.
     */
    public static class Entry {
        public final String kind;
        public final String name;
        public final Map<String, ?> attributes;

        Entry(String kind, String name, Map<String, ?> attributes) {
            this.kind = kind;
            this.name = name;
            this.attributes = attributes;
        }
    }

    public final String appKey;
    private final String deviceId;
    private final List<Entry> entries = new ArrayList<>();

    /**
     * The device id is made once per install and read back from the preferences afterwards.
     */
    public StatClient(Context context, String appKey) {
        this.appKey = appKey;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
    }

    public String deviceId() {
        return deviceId;
    }

    public synchronized void log(String kind, String name, Map<String, ?> attributes) {
        Map<String, ?> kept = attributes == null ? Collections.<String, Object>emptyMap() : new HashMap<>(attributes);
        entries.add(new Entry(kind, name, kept));
    }

    public synchronized List<Entry> entries() {
        return new ArrayList<>(entries);
    }
}
