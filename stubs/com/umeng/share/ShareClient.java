/*
 * Stand-in for the share and sign-in service that UmengShareAdapter drives: a platform whose keys
 * were set is authorised inside the app, and each result is posted to the main thread. It keeps
 * one authorisation per platform, and the user it reports is derived from the platform's app id.
 */
package com.umeng.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ShareClient {

    public enum Platform {
        WECHAT("com.tencent.mm");

        public final String packageName;

        Platform(String packageName) {
            this.packageName = packageName;
        }
    }

    public interface Callback {
        void onComplete(Platform platform, Map<String, String> data);

        void onError(Platform platform, String message);
    }

    public final String appKey;
    private final Map<Platform, String[]> keys = new ConcurrentHashMap<>();
    private final Map<Platform, Map<String, String>> authorisations = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ShareClient(String appKey) {
        this.appKey = appKey;
    }

    public void setPlatformKeys(Platform platform, String appId, String appSecret) {
        keys.put(platform, new String[]{appId, appSecret});
    }

    /**
     * The user id is the same for every authorisation of one app id; the token is new each time.
     */
    public void authorize(Activity activity, final Platform platform, final Callback callback) {
        post(activity, new Runnable() {
            @Override
            public void run() {
                String[] key = keys.get(platform);
                if (TextUtils.isEmpty(appKey) || key == null || TextUtils.isEmpty(key[0]) || TextUtils.isEmpty(key[1])) {
                    callback.onError(platform, "no keys for " + platform);
                    return;
                }
                Map<String, String> auth = new HashMap<>();
                auth.put("uid", UUID.nameUUIDFromBytes((platform + ":" + key[0]).getBytes()).toString());
                auth.put("access_token", UUID.randomUUID().toString());
                authorisations.put(platform, auth);
                callback.onComplete(platform, new HashMap<>(auth));
            }
        });
    }

    public void fetchUserInfo(Activity activity, final Platform platform, final Callback callback) {
        post(activity, new Runnable() {
            @Override
            public void run() {
                Map<String, String> auth = authorisations.get(platform);
                if (auth == null) {
                    callback.onError(platform, "not authorised on " + platform);
                    return;
                }
                Map<String, String> info = new HashMap<>(auth);
                info.put("name", platform.name().toLowerCase() + " user " + auth.get("uid").substring(0, 8));
                callback.onComplete(platform, info);
            }
        });
    }

    public void revoke(Activity activity, final Platform platform, final Callback callback) {
        post(activity, new Runnable() {
            @Override
            public void run() {
                authorisations.remove(platform);
                callback.onComplete(platform, new HashMap<String, String>());
            }
        });
    }

    public boolean isAuthorized(Platform platform) {
        return authorisations.containsKey(platform);
    }

    public boolean isInstalled(Context context, Platform platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Authorisation here never leaves the app, so no activity result is the client's.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Nothing of the client lives in the activity, so there is no state to save.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Drops the results not yet delivered for the activity.
     */
    public void release(Activity activity) {
        handler.removeCallbacksAndMessages(activity);
    }

    private void post(Activity activity, Runnable result) {
        handler.postAtTime(result, activity, SystemClock.uptimeMillis());
    }
}
