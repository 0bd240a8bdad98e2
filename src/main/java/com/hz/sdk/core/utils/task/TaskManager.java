package com.hz.sdk.core.utils.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts work to the main thread, or runs it on the SDK's background thread. Background work runs
 * one task at a time, in the order it was given.
 */
public class TaskManager {

    public static TaskManager instance;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExecutorService threadPool = Executors.newSingleThreadExecutor();

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    /**
     * Always posts, even from the main thread, so the work runs after the current callback.
     */
    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void removeMainThreadRunnable(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public void runOnThreadPool(Worker worker) {
        threadPool.execute(worker);
    }
}
