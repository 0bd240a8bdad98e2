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
     * Runs at once when called on the main thread, so events keep their order; otherwise posts.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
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
