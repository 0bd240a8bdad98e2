/*
 * Gathers device utilities behind static methods: system info as a JSON string, toasts, vibration,
 * screenshots, clipboard, a confirm dialog, app exit and identifiers. toast, vibrate and dialog
 * first check JSPluginUtil's activity and then post their work to that activity's UI thread. toast
 * and vibrate drop any error there, while dialog reports a failure back to script. The dialog
 * choice and the back event reach script as JavaScript strings evaluated through
 * Cocos2dxJavascriptJavaBridge inside JSPluginUtil.runOnGLThread.
 */
package com.hz.bridge.cocoscreator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.hz.bridge.cocoscreator.utils.JSPluginUtil;
import com.hz.bridge.cocoscreator.utils.MsgTools;
import com.hz.sdk.core.api.HZAnalysis;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.bll.ActivityLifecycleManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.ScreenUtils;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class HZCommonJSBridge {

    private static Activity getActivity() {
        return JSPluginUtil.getActivity();
    }

    public static void exitApplication() {
        // Finishes the activities tracked by the lifecycle manager first; System.exit(0) then ends
        // the process, so nothing after this call runs.
        ActivityLifecycleManager.getInstance().finishAllActivity();
        System.exit(0);
    }

    /**
     * Builds a flat JSON object by string concatenation, quoting the text fields and leaving the
     * numbers bare. pixelRatio is always the constant 1.0, so a result looks like
     * {"brand":"B","model":"M","screenWidth":1080,...,"pixelRatio":1.0,...}. Any Throwable while
     * gathering values makes it log and return null instead of a partial string.
     */
    public static String getSystemInfo() {
        String result = null;

        try {
            result = "{\"brand\":"
                    + '"' + HZParameter.getBrand() + '"'
                    + ","
                    + "\"model\":"
                    + '"' + HZParameter.getModel() + '"'
                    + ","
                    + "\"screenWidth\":"
                    + HZParameter.getScreenWidth(getActivity())
                    + ","
                    + "\"screenHeight\":"
                    + HZParameter.getScreenHeight(getActivity())
                    + ","
                    + "\"pixelRatio\":"
                    + 1.0f
                    + ","
                    + "\"language\":"
                    + '"' + Locale.getDefault().getLanguage() + '"'
                    + ","
                    + "\"osName\":"
                    + '"' + HZParameter.getPlatformType() + '"'
                    + ","
                    + "\"osVerCode\":"
                    + HZParameter.getSDKVersionCode()
                    + ","
                    + "\"osVerName\":"
                    + '"' + HZParameter.getSDKVersionName() + '"'
                    + "}";
            LogUtils.d("--------------->" + result);
        } catch (Throwable e) {
            MsgTools.pirntMsg("common get system info fail", e);
            result = null;
        }

        return result;
    }

    /**
     * A null msg shows an empty toast; the toast is built on the UI thread, and any failure there
     * is silently dropped.
     */
    public static void toast(final String msg, final int duration) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = msg;
                    if (text == null) {
                        text = "";
                    }

                    int showTime = duration;
                    // Zero or negative durations are replaced with 2000 ms; makeText takes only a
                    // short (2 s) or long flag, so anything longer than 2000 ms shows a long toast.
                    if (showTime <= 0) {
                        showTime = 2000;
                    }

                    Toast.makeText(getActivity(), text,
                            showTime > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * type 1 vibrates for 400 ms and every other value for 100 ms; a missing vibrator service or a
     * refused call ends in the empty catch.
     */
    public static void vibrate(final int type) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(type == 1 ? 400 : 100);
                } catch (Throwable e) {
                }
            }
        });
    }

    public static void screenShot() {
        if (getActivity() == null) {
            return;
        }

        // This runs on the calling thread and is not posted to the UI thread like toast and
        // dialog.
        ScreenUtils.screenShot(getActivity());
    }

    public static String getPackageName() {
        // Returns null when no activity is available.
        return getActivity() != null ? getActivity().getPackageName() : null;
    }

    public static String getAppChannel() {
        return HZParameter.getChannelId();
    }

    public static void setClipboardData(final String data) {
        // Null or empty text is ignored, so the clipboard keeps its previous content; otherwise
        // the data is stored as plain text under the label "text".
        if (getActivity() == null || TextUtils.isEmpty(data)) {
            return;
        }

        try {
            ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", data);
            manager.setPrimaryClip(clipData);
        } catch (Throwable e) {
        }
    }

    /**
     * Shows an alert built on the UI thread, with a confirm button that is always present and an
     * optional cancel button. The outcome comes back through onDialogCallback as an error flag and
     * a result. Confirm gives ("0","1"), cancel gives ("0","0"), and an exception while building
     * or showing gives ("1", its message).
     */
    public static void dialog(final String title, final String content, final boolean showCancel, final String cancelText, final String cancelColor, final String confirmText, final String confirmColor) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("android show dialog");

                String titleText = title;
                String contentText = content;
                String confirmBtnText = confirmText;
                String cancelBtnText = cancelText;

                // Null texts fall back to built-in default labels; empty strings are kept as
                // given.
                if (title == null) titleText = "提示";
                if (content == null) contentText = "";
                if (confirmText == null) confirmBtnText = "确定";
                if (cancelText == null) cancelBtnText = "取消";

                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setTitle(titleText)
                            .setMessage(contentText)
                            .setPositiveButton(confirmBtnText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    onDialogCallback("0", "1");
                                    dialog.dismiss();
                                }
                            });

                    if (showCancel) {
                        builder.setNegativeButton(cancelBtnText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                onDialogCallback("0", "0");
                                dialog.dismiss();
                            }
                        });
                    }

                    builder.create().show();
                } catch (Throwable e) {
                    onDialogCallback("1", e.getMessage());
                    MsgTools.pirntMsg("android dialog err", e);
                }
            }
        });
    }

    protected static void onDialogCallback(String err, String result) {
        // Wraps both values in double quotes inside a JavaScript call string; for example, err "1"
        // with a null message gives window.nativeDialogCallback("1", "null"); because Java
        // concatenation turns null into the text null.
        final String code = "window.nativeDialogCallback(\"" + err + "\", \"" + result + "\");";

        // The string is evaluated through runOnGLThread and not on the caller's thread, which for
        // button clicks is the UI thread.
        JSPluginUtil.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(code);
            }
        });
    }

    /**
     * Fires window.onBack() in script through the same runOnGLThread route as the dialog results.
     */
    public static void onBack() {
        JSPluginUtil.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.onBack();");
            }
        });
    }

    public static String getDeviceId() {
        return HZAnalysis.getDeviceId();
    }
}
