/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: init checks the app id and
 * answers the listener on the main thread.
 */
package com.mob4399.adunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    private static final String TAG = "AdUnionSDK";

    public static void init(Context context, final AdUnionParams params, final OnAuInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.appId)) {
                    listener.onFailed("app id is empty");
                    return;
                }
                if (params.debug) {
                    Log.d(TAG, "init, appId: " + params.appId);
                }
                listener.onSucceed();
            }
        });
    }
}
