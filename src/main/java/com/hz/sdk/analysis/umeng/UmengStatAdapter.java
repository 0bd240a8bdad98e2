/*
 * Maps the analytics adapter calls onto StatClient.log records, each with a kind constant, a name
 * and an optional attribute map. Screen hide and show use the activity's class name as the name.
 * Task begin, failure and completion use the event id; failures and labelled events carry the
 * label under the key "label". The client exists only after init, so every other method needs init
 * to have run first.
 */
package com.hz.sdk.analysis.umeng;

import android.app.Activity;
import android.content.Context;

import com.hz.sdk.core.api.HZBaseStatAdapter;
import com.umeng.analytics.StatClient;

import java.util.Collections;
import java.util.Map;

/**
 * Analytics adapter over StatClient. HZAnalysis runs init before any other call reaches it.
 * Screens are named by the activity's class.
 */
public class UmengStatAdapter extends HZBaseStatAdapter {

    /**
     * Null until init; every other method dereferences it.
     */
    public StatClient client;

    @Override
    public void init(Context context, String id) {
        client = new StatClient(context, id);
    }

    @Override
    public String getDeviceId() {
        return client.deviceId();
    }

    @Override
    public void onPause(Activity activity) {
        client.log(StatClient.KIND_SCREEN_HIDDEN, activity.getClass().getName(), null);
    }

    @Override
    public void onResume(Activity activity) {
        client.log(StatClient.KIND_SCREEN_SHOWN, activity.getClass().getName(), null);
    }

    @Override
    public void onBegin(String eventId) {
        client.log(StatClient.KIND_TASK_BEGIN, eventId, null);
    }

    @Override
    public void onFailed(String eventId, String label) {
        // singletonMap gives an immutable one-entry map; a null label still becomes an entry, with
        // a null value.
        client.log(StatClient.KIND_TASK_FAILED, eventId, Collections.singletonMap("label", label));
    }

    @Override
    public void onCompleted(String eventId) {
        client.log(StatClient.KIND_TASK_COMPLETED, eventId, null);
    }

    @Override
    public void onEvent(String eventId, String label) {
        client.log(StatClient.KIND_EVENT, eventId, Collections.singletonMap("label", label));
    }

    @Override
    public void onEvent(String eventId, Map<String, Object> parameter) {
        // The caller's map is passed as is, so its keys are the attributes logged.
        client.log(StatClient.KIND_EVENT, eventId, parameter);
    }

    @Override
    public void reportError(String error) {
        client.log(StatClient.KIND_ERROR, error, null);
    }
}
