package com.hz.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.hz.sdk.core.api.HZSDK;
import com.hz.sdk.core.bll.ActivityLifecycleManager;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.bll.AdServingManager;
import com.hz.sdk.core.bll.AdSpaceManager;
import com.hz.sdk.core.bll.AdStatManager;
import com.hz.sdk.core.bll.HZUMShareManger;
import com.hz.sdk.core.bll.NetWorkSdkManager;
import com.hz.sdk.core.bll.ParameterManager;
import com.hz.sdk.core.bll.StrategyManager;
import com.hz.sdk.core.common.base.SDKContext;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.core.utils.task.Worker;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts every test from a fresh SDK: the singletons that live on between tests are dropped, and
 * an activity with a content container is up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected Activity activity;
    protected FrameLayout content;

    @Before
    public void resetSdk() {
        SDKContext.instance = null;
        SDKContext.appContext = null;
        TaskManager.instance = null;
        NetWorkSdkManager.instance = null;
        AdSpaceManager.instance = null;
        AdStatManager.instance = null;
        AdServingManager.instance = null;
        HZUMShareManger.instance = null;
        AdCacheManager.instance = null;
        StrategyManager.instance = null;
        ActivityLifecycleManager.instance = null;
        ParameterManager.channelId = null;
        com.hz.sdk.banner.common.AdLoadManager.instance = null;
        com.hz.sdk.interstitial.common.AdLoadManager.instance = null;
        com.hz.sdk.fullvideo.common.AdLoadManager.instance = null;
        com.hz.sdk.rewardvideo.common.AdLoadManager.instance = null;
        com.hz.sdk.splash.common.AdLoadManager.instance = null;
        com.hz.sdk.nexpress.common.AdLoadManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
    }

    /**
     * HZSDK.init on the shipped assets, returning once its background work is done.
     */
    protected void initSdk() {
        HZSDK.init(activity);
        waitForBackground();
    }

    /**
     * Background work runs in order on one thread, so a marker queued now runs after it.
     */
    protected static void waitForBackground() {
        final CountDownLatch latch = new CountDownLatch(1);
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work() {
                latch.countDown();
            }
        });
        try {
            if (!latch.await(20, TimeUnit.SECONDS)) {
                throw new AssertionError("background work did not finish");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A listener of any callback interface that records the names of the callbacks it receives,
     * with the error code where the first argument has one.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T recorder(Class<T> type, final List<String> events) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String event = method.getName();
            if (args != null && args.length > 0 && args[0] instanceof com.hz.sdk.core.api.AdError) {
                event += ":" + ((com.hz.sdk.core.api.AdError) args[0]).getErrCode();
            }
            events.add(event);
            return null;
        });
    }

    protected static List<String> events() {
        return new ArrayList<>();
    }
}
