/*
 * Process-wide registry of live activities behind a lazily created singleton. Its instance methods
 * are synchronized, so adds, removes and the final sweep do not interleave. Adding an activity
 * that is already present does nothing.
 */
package com.hz.sdk.core.bll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, as ApplicationLifecycleListener reports them.
 */
public class ActivityLifecycleManager {

    public static ActivityLifecycleManager instance;

    public List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityLifecycleManager getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishAllActivity() {
        // Iterates over a copy, so a removeActivity reached from within finish() cannot disturb
        // the loop. Activities already finishing are skipped, then the list is emptied.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
