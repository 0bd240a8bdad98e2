/*
 * Maps the SDK's integer platform codes onto ShareClient platforms and passes authorise, user-info
 * and revoke requests to the client, whose results reach the HZUMAuthListener under the caller's
 * own code. init must run first, since the other methods use the client it creates. A successful
 * user-info result is also stored as JSON per platform code, which getLocalPlatformInfo reads
 * back. The activity hooks for saved state, activity results and release go straight to the
 * client.
 */
package com.hz.sdk.share.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hz.sdk.core.api.HZBaseShareAdapter;
import com.hz.sdk.core.api.HZUMAuthListener;
import com.hz.sdk.core.common.base.Constant;
import com.hz.sdk.core.model.dto.UMShareInfo;
import com.umeng.share.ShareClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Share adapter over ShareClient. Constant.PLATFORM_TYPE_WECHAT is the one platform it knows; an
 * unknown code is reported to the listener's onError, and is neither authorised nor installed.
 */
public class UmengShareAdapter extends HZBaseShareAdapter {

    /**
     * Created by init; the methods below use it without a null check, so init must come before
     * them.
     */
    private ShareClient client;

    /**
     * The JSON of the info from each platform's last successful getPlatformInfo.
     */
    private final Map<Integer, String> localPlatformInfos = new ConcurrentHashMap<>();

    @Override
    public void init(Context context, UMShareInfo shareInfo) {
        client = new ShareClient(shareInfo.appId);
        // Without weChatInfo the client is still created, just with no WeChat keys set on it.
        if (shareInfo.weChatInfo != null) {
            client.setPlatformKeys(ShareClient.Platform.WECHAT, shareInfo.weChatInfo.appId, shareInfo.weChatInfo.appSecret);
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        client.onSaveInstanceState(outState);
    }

    @Override
    public void doOauthVerify(Activity activity, int platform, HZUMAuthListener umAuthListener) {
        // A null result means resolve has already reported the unknown code to the listener, so
        // the call ends with no client request.
        ShareClient.Platform sharePlatform = resolve(platform, umAuthListener);
        if (sharePlatform != null) {
            client.authorize(activity, sharePlatform, callback(platform, umAuthListener, false));
        }
    }

    @Override
    public void getPlatformInfo(Activity activity, int platform, HZUMAuthListener umAuthListener) {
        ShareClient.Platform sharePlatform = resolve(platform, umAuthListener);
        if (sharePlatform != null) {
            // keepInfo is true only here, so only a successful user-info fetch is stored for
            // getLocalPlatformInfo.
            client.fetchUserInfo(activity, sharePlatform, callback(platform, umAuthListener, true));
        }
    }

    @Override
    public void deleteOauth(Activity activity, int platform, HZUMAuthListener umAuthListener) {
        ShareClient.Platform sharePlatform = resolve(platform, umAuthListener);
        if (sharePlatform != null) {
            // Revoking leaves any stored info in localPlatformInfos, so getLocalPlatformInfo still
            // returns the last fetched JSON afterwards.
            client.revoke(activity, sharePlatform, callback(platform, umAuthListener, false));
        }
    }

    @Override
    public boolean isAuthorize(Activity activity, int platform) {
        ShareClient.Platform sharePlatform = platformOf(platform);
        // An unknown code answers false without touching the client, and unlike the request
        // methods it reports nothing.
        return sharePlatform != null && client.isAuthorized(sharePlatform);
    }

    /**
     * "" until a getPlatformInfo of the platform has succeeded.
     */
    @Override
    public String getLocalPlatformInfo(int platform) {
        String info = localPlatformInfos.get(platform);
        return info == null ? "" : info;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        client.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isInstall(Activity activity, int platform) {
        ShareClient.Platform sharePlatform = platformOf(platform);
        return sharePlatform != null && client.isInstalled(activity, sharePlatform);
    }

    @Override
    public void release(Activity activity) {
        client.release(activity);
    }

    private static ShareClient.Platform platformOf(int platform) {
        // Only an exact match on Constant.PLATFORM_TYPE_WECHAT maps; every other int, including 0
        // or a negative value, gives null.
        return platform == Constant.PLATFORM_TYPE_WECHAT ? ShareClient.Platform.WECHAT : null;
    }

    /**
     * The client's platform for the code, or null once an unknown code is reported to the listener.
     */
    private static ShareClient.Platform resolve(int platform, HZUMAuthListener listener) {
        ShareClient.Platform sharePlatform = platformOf(platform);
        if (sharePlatform == null) {
            // The listener must be non-null here, or an unknown code throws NullPointerException;
            // the error is delivered before the caller returns.
            listener.onError(platform, "unknown platform: " + platform);
        }
        return sharePlatform;
    }

    /**
     * Passes the client's result to the listener under the caller's platform code, keeping the
     * data as local platform info when keepInfo is set.
     */
    private ShareClient.Callback callback(final int platform, final HZUMAuthListener listener, final boolean keepInfo) {
        return new ShareClient.Callback() {
            @Override
            public void onComplete(ShareClient.Platform sharePlatform, Map<String, String> data) {
                if (keepInfo) {
                    // Stored before the listener is told, so the listener can already read it
                    // through getLocalPlatformInfo; new JSONObject(Map) turns e.g. {uid=42} into
                    // {"uid":"42"}, and a later success replaces the earlier entry.
                    localPlatformInfos.put(platform, new JSONObject(data).toString());
                }
                listener.onComplete(platform, data);
            }

            @Override
            public void onError(ShareClient.Platform sharePlatform, String message) {
                // An error leaves any stored info for the platform as it was.
                listener.onError(platform, message);
            }
        };
    }
}
