/*
 * Drives one scripted game session from start to finish. main runs the play test through
 * JUnitCore, prints each failure's trace and exits with 0 only when every test passed. play
 * initialises the SDK, waits for its background start and gives the activity to Cocos2dxHelper so
 * the bridges can find it. It then runs the rewarded-video and banner flows. Bridge work is posted
 * to the main looper, so each load or show is followed by idle() before its result is read.
 */
package com.hz.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hz.bridge.cocoscreator.HZBannerJSBridge;
import com.hz.bridge.cocoscreator.HZCommonJSBridge;
import com.hz.bridge.cocoscreator.HZRewardVideoJSBridge;
import com.hz.sdk.core.api.HZSDK;
import com.hz.sdk.core.api.HZSDKInitListener;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.core.utils.task.Worker;

import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the host's part, not a test: a game activity under Robolectric starts the SDK on the
 * shipped assets, hands the activity to the engine stand-in, then calls the bridges as a game's
 * scripts do. Each script that reaches the engine is printed as "[script] ...".
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // A nonzero exit status lets a shell or build step see that play failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HZSDK.init(activity, new HZSDKInitListener() {
            @Override
            public void onSuccess() {
                System.out.println("[sdk] init success");
            }

            @Override
            public void onFail(String errorMsg) {
                System.out.println("[sdk] init fail: " + errorMsg);
            }
        });
        waitForSdk();
        // Set after init so that JSPluginUtil.getActivity() returns this activity; before this,
        // bridge loads and shows find no activity and do nothing.
        Cocos2dxHelper.setActivity(activity);

        System.out.println("[game] getSystemInfo -> " + HZCommonJSBridge.getSystemInfo());

        System.out.println("[game] rewarded video: setAdListener, load, show");
        // Maps each SDK callback name to the script function to evaluate; callbacks not listed
        // here, such as a load failure, are not sent to the script.
        HZRewardVideoJSBridge.setAdListener("{\"onRewardedVideoAdLoaded\":\"window.onVideoLoaded\","
                + "\"onRewardedVideoAdPlayStart\":\"window.onVideoStart\",\"onReward\":\"window.onVideoReward\","
                + "\"onRewardedVideoAdClosed\":\"window.onVideoClosed\"}");
        HZRewardVideoJSBridge.load();
        // Runs the posted load on the main looper; without it the ad is not yet created and
        // isAdReady prints false.
        idle();
        System.out.println("[game] rewarded video ready: " + HZRewardVideoJSBridge.isAdReady());
        HZRewardVideoJSBridge.show();
        idle();

        System.out.println("[game] banner: setAdListener, load, show at the bottom");
        HZBannerJSBridge.setAdListener("{\"onBannerLoaded\":\"window.onBannerLoaded\","
                + "\"onBannerShow\":\"window.onBannerShow\"}");
        HZBannerJSBridge.load();
        idle();
        HZBannerJSBridge.showWithPosition("banner");
        idle();
        System.out.println("[game] banner ready: " + HZBannerJSBridge.isAdReady());
    }

    /**
     * The SDK starts on its background thread, which runs its work in order.
     */
    private static void waitForSdk() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        // Queued behind the init work, so the latch opens only once that work is done; await
        // blocks the test thread with no timeout.
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work() {
                latch.countDown();
            }
        });
        latch.await();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as the runOnUiThread posts from the
        // bridges, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
