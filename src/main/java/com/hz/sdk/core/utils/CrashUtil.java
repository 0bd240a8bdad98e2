package com.hz.sdk.core.utils;

import android.content.Context;

import com.hz.sdk.core.api.HZAnalysis;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Reports uncaught exceptions through HZAnalysis, then passes them on to the handler that was the
 * default before init.
 */
public class CrashUtil implements Thread.UncaughtExceptionHandler {
    private static CrashUtil instance;

    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashUtil() {
    }

    /**
     * The context is not used or kept.
     */
    public static synchronized CrashUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CrashUtil();
        }
        return instance;
    }

    /**
     * Does nothing if this is already the default handler.
     */
    public synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) {
            return;
        }
        previousHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
            HZAnalysis.reportError(sw.toString());
        } catch (Throwable e) {
            LogUtils.e("report crash fail", e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
