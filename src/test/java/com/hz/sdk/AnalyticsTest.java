/*
 * Drives the public analytics calls and an activity's lifecycle, then reads back what reached the
 * analytics client held by the stat manager after init. The client is found through the first
 * registered stat info's adapter, cast to the Umeng adapter. Its recorded entries are flattened
 * into "kind name attributes" strings, so each test compares a single list string. The crash test
 * replaces the process-wide default exception handler and restores it in finally.
 */
package com.hz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hz.sdk.analysis.umeng.UmengStatAdapter;
import com.hz.sdk.core.api.HZAnalysis;
import com.hz.sdk.core.bll.AdStatManager;
import com.umeng.analytics.StatClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnalyticsTest extends SdkTestCase {

    @Test
    public void callsReachTheClientWithTheirIds() {
        initSdk();
        // A label-only event is recorded with its label under the "label" key, as the expected
        // "{label=menu}" shows; the map event keeps its own keys.
        HZAnalysis.onEvent("open", "menu");
        HZAnalysis.onEvent("play", Collections.<String, Object>singletonMap("level", "3"));
        HZAnalysis.onBegin("stage");
        HZAnalysis.onCompleted("stage");
        HZAnalysis.onFailed("stage", "timeout");
        HZAnalysis.reportError("boom");

        assertEquals("hz-demo-analytics", client().appKey);
        assertEquals("[event open {label=menu}, event play {level=3}, task_begin stage {},"
                + " task_completed stage {}, task_failed stage {label=timeout}, error boom {}]", entries());
    }

    @Test
    public void activityResumeAndPauseReachTheClient() {
        initSdk();
        // setup() resumes the activity and pause() pauses it; each transition is recorded under
        // the activity's class name.
        Robolectric.buildActivity(Activity.class).setup().pause();

        assertEquals("[screen_shown android.app.Activity {}, screen_hidden android.app.Activity {}]", entries());
    }

    @Test
    public void deviceIdIsTheClients() {
        initSdk();
        assertFalse(HZAnalysis.getDeviceId().isEmpty());
        assertEquals(client().deviceId(), HZAnalysis.getDeviceId());
    }

    @Test
    public void uncaughtExceptionIsReportedThenPassedOn() {
        final List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before initSdk so the handler that init installs has this one as the previous
        // handler and forwards the crash to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn.add(throwable));
        try {
            initSdk();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), passedOn);
            // Only the prefix is compared, since the recorded error entry continues past the
            // exception's toString.
            assertTrue(entries().startsWith("[error java.lang.RuntimeException: crash"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    private static StatClient client() {
        // iterator().next() needs at least one registered stat info, which initSdk provides;
        // without it this throws.
        return ((UmengStatAdapter) AdStatManager.getInstance().getStatInfos().iterator().next().statAdapter).client;
    }

    private static String entries() {
        List<String> entries = new ArrayList<>();
        for (StatClient.Entry entry : client().entries()) {
            entries.add(entry.kind + " " + entry.name + " " + entry.attributes);
        }
        return entries.toString();
    }
}
