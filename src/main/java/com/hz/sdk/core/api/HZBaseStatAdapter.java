package com.hz.sdk.core.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Contract for the analytics adapters that HZAnalysis calls. init receives the app_id of the
 * adapter's hz_analysis.json entry as id.
 */
public abstract class HZBaseStatAdapter {

    public abstract void init(Context context, String id);

    public abstract String getDeviceId();

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onBegin(String eventId);

    public abstract void onFailed(String eventId, String label);

    public abstract void onCompleted(String eventId);

    public abstract void onEvent(String eventId, String label);

    public abstract void onEvent(String eventId, Map<String, Object> parameter);

    public abstract void reportError(String error);
}
