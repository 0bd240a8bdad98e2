/*
 * Checks the non-ad bridges against what Robolectric's shadows record. It covers
 * HZCommonJSBridge's system info, ids, clipboard, toast, vibration, screenshot and dialog
 * callbacks; HZParameterJSBridge's screen and locale getters; activity finishing through
 * ActivityLifecycleManager; and HZUMShareJSBridge, both with no share adapter and through the one
 * built from the shipped config. Each test starts from BridgeTestCase's reset, so script output is
 * compared against an empty start.
 */
package com.hz.bridge.cocoscreator;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Vibrator;
import android.view.Display;

import com.hz.sdk.core.api.HZAnalysis;
import com.hz.sdk.core.bll.ActivityLifecycleManager;
import com.hz.sdk.core.bll.HZUMShareManger;
import com.hz.sdk.core.common.base.Constant;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CommonBridgeTest extends BridgeTestCase {

    @Test
    public void systemInfoAndIdsDescribeTheDevice() throws Exception {
        Point size = new Point();
        // getRealSize includes system decorations, and getSystemInfo's screen width and height
        // must match it.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        JSONObject info = new JSONObject(HZCommonJSBridge.getSystemInfo());
        assertEquals(asList(Build.BRAND, Build.MODEL, size.x, size.y, Locale.getDefault().getLanguage(), "Android",
                Build.VERSION.SDK_INT, Build.VERSION.RELEASE), asList(info.get("brand"), info.get("model"),
                info.get("screenWidth"), info.get("screenHeight"), info.get("language"), info.get("osName"),
                info.get("osVerCode"), info.get("osVerName")));
        assertEquals(asList("1001", activity.getPackageName(), HZAnalysis.getDeviceId()), asList(
                HZCommonJSBridge.getAppChannel(), HZCommonJSBridge.getPackageName(), HZCommonJSBridge.getDeviceId()));
    }

    @Test
    public void clipboardToastAndVibrationReachTheDevice() {
        HZCommonJSBridge.setClipboardData("code-42");
        // An empty string must not replace the clip, so the earlier text is still the one read
        // back.
        HZCommonJSBridge.setClipboardData("");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        HZCommonJSBridge.toast("hello", 0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // vibrate(1) and vibrate(2) choose different durations: 400 ms and 100 ms.
        HZCommonJSBridge.vibrate(1);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        HZCommonJSBridge.vibrate(2);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void screenShotSavesAnImageOfTheScreen() {
        HZCommonJSBridge.screenShot();
        // Matches screenshot_<digits>.png in the app's files dir; exactly one match means one call
        // wrote one file.
        File[] shots = activity.getFilesDir().listFiles((dir, name) -> name.matches("screenshot_\\d+\\.png"));
        assertEquals(1, shots.length);
        // decodeFile returns null for data it cannot read as an image, so non-null shows a
        // decodable image was written.
        assertNotNull(BitmapFactory.decodeFile(shots[0].getPath()));
    }

    /**
     * The dialog's buttons answer through the dialog's handler, so the test idles after each click.
     */
    @Test
    public void dialogButtonsAndBackReachTheScript() {
        HZCommonJSBridge.dialog("Quit?", "Leave the game?", true, "No", null, "Yes", null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        HZCommonJSBridge.dialog("Quit?", "Leave the game?", true, "No", null, "Yes", null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // onBack sends window.onBack() with no arguments.
        HZCommonJSBridge.onBack();
        // The second argument is "1" for the positive click and "0" for the negative one; the
        // first is "0" in both.
        assertEquals(asList("window.nativeDialogCallback(\"0\", \"1\");", "window.nativeDialogCallback(\"0\", \"0\");",
                "window.onBack();"), scripts());
    }

    /**
     * exitApplication ends the process after this, so the test stops at the finishing.
     */
    @Test
    public void exitFinishesTheTrackedActivities() {
        // setup() drives the new activity through its lifecycle, which is how the manager comes to
        // track it.
        Activity tracked = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLifecycleManager.getInstance().finishAllActivity();
        assertTrue(tracked.isFinishing());
    }

    @Test
    public void parameterGettersAnswerForTheActivity() {
        Point real = new Point();
        Point app = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getRealSize(real);
        display.getSize(app);
        // Screen getters use the real size and app-screen getters use getSize, which can leave out
        // system decorations.
        assertEquals(asList(real.x, real.y, app.x, app.y), asList(HZParameterJSBridge.getScreenWidth(),
                HZParameterJSBridge.getScreenHeight(), HZParameterJSBridge.getAppScreenWidth(),
                HZParameterJSBridge.getAppScreenHeight()));
        assertEquals(activity.getResources().getConfiguration().getLocales().get(0),
                HZParameterJSBridge.getCurrentLocale());
        assertEquals(asList("1001", "Android", Build.VERSION.SDK_INT), asList(HZParameterJSBridge.getChannelId(),
                HZParameterJSBridge.getPlatformType(), HZParameterJSBridge.getSDKVersionCode()));
    }

    @Test
    public void shareWithoutAnAdapterAnswersNoAndSendsNothing() {
        // Nulling the adapter on the shared manager sends every share call below down its
        // no-adapter path.
        HZUMShareManger.getInstance().shareAdapter = null;
        HZUMShareJSBridge.doOauthVerify(1);
        HZUMShareJSBridge.getPlatformInfo(1);
        HZUMShareJSBridge.deleteOauth(1);
        // Without an adapter, queries answer false, false and "", and requests send no callbacks.
        assertEquals(asList(false, false, ""), asList(HZUMShareJSBridge.isAuthorize(1),
                HZUMShareJSBridge.isInstall(1), HZUMShareJSBridge.getLocalPlatformInfo(1)));
        assertEquals(asList(), scripts());
    }

    /**
     * Through the share adapter that the SDK creates from the shipped hz_share_umeng.json: info
     * before sign-in fails, then sign-in and info succeed.
     */
    @Test
    public void shareResultsReachTheScript() throws Exception {
        // This request comes before any sign-in, so an error is expected for it.
        HZUMShareJSBridge.getPlatformInfo(Constant.PLATFORM_TYPE_WECHAT);
        HZUMShareJSBridge.doOauthVerify(Constant.PLATFORM_TYPE_WECHAT);
        HZUMShareJSBridge.getPlatformInfo(Constant.PLATFORM_TYPE_WECHAT);
        List<String> scripts = scripts();
        String info = HZUMShareJSBridge.getLocalPlatformInfo(Constant.PLATFORM_TYPE_WECHAT);
        // The second argument is "1" for the error and "0" for success; the info call's data must
        // equal the stored local info, quoted as a JSON string.
        assertEquals(asList("window.nativeAuthCallback(\"1000\", \"1\", \"not authorised on WECHAT\");",
                "window.nativeAuthCallback(\"1000\", \"0\", " + JSONObject.quote(info) + ");"),
                asList(scripts.get(0), scripts.get(2)));
        // Sign-in data is not stored, so it is only checked to contain the uid that the later info
        // request returned.
        assertTrue(scripts.get(1).startsWith("window.nativeAuthCallback(\"1000\", \"0\", ")
                && scripts.get(1).contains(new JSONObject(info).getString("uid")));
        // The successful sign-in leaves the platform authorised.
        assertTrue(HZUMShareJSBridge.isAuthorize(Constant.PLATFORM_TYPE_WECHAT));
    }
}
