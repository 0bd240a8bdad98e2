package com.hz.sdk.core.bll;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hz.sdk.core.api.HZAnalysis;

/**
 * Tracks the app's activities for ActivityLifecycleManager and passes resume and pause to
 * HZAnalysis. An activity created before the SDK registered this is tracked from its next resume.
 */
public class ApplicationLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleManager.getInstance().addActivity(activity);
        HZAnalysis.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        HZAnalysis.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleManager.getInstance().removeActivity(activity);
    }
}
