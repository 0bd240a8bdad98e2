/*
 * Process-wide singleton that initialises the AdUnion SDK for an app id and passes the outcome to
 * the caller's callback. initSDK reports success at once when the requested app_id matches the id
 * recorded by the last successful init. Otherwise it calls AdUnionSDK.init, and records the id
 * only in the success listener, so a failed init is attempted again on the next call.
 */
package com.hz.sdk.m4399;

import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.api.HZInitMediation;
import com.hz.sdk.core.utils.LogUtils;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;

import java.util.Map;

public class M4399InitManager extends HZInitMediation {

    private static M4399InitManager sInstance;
    private String mAppId;

    /**
     * Synchronized lazy creation, so concurrent first callers share one instance.
     */
    public static synchronized M4399InitManager getInstance() {
        if (sInstance == null) {
            sInstance = new M4399InitManager();
        }
        return sInstance;
    }

    @Override
    public synchronized void initSDK(Context context, Map<String, Object> serviceExtras) {
        initSDK(context, serviceExtras, null);
    }

    public synchronized void initSDK(Context context, Map<String, Object> serviceExtras, OnInitCallback callback) {
        // app_id is cast rather than converted, so a non-String value throws ClassCastException
        // here.
        final String appId = (String) serviceExtras.get("app_id");
        LogUtils.e("M4399 init appId: " + appId);

        // already initialized with the same app id
        if (!TextUtils.isEmpty(mAppId) && TextUtils.equals(appId, mAppId)) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        // mAppId is set only inside onSucceed, so until the SDK reports success, further calls
        // also reach AdUnionSDK.init.
        AdUnionSDK.init(context, new AdUnionParams.Builder(appId)
                .setDebug(false)
                .build(), new OnAuInitListener() {
            @Override
            public void onSucceed() {
                mAppId = appId;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.e("M4399 init fail, errMsg: " + msg);
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    public interface OnInitCallback {
        void onSuccess();
        void onError(String errorMsg);
    }
}
