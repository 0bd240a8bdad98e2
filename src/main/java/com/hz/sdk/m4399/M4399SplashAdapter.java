/*
 * Wraps the 4399 ad union splash ad as a CustomSplashAdapter that renders straight into
 * mContainer. loadCustomNetworkAd checks the ids and the container and initialises the SDK through
 * M4399InitManager. On success, startLoadAd hands the Activity, container and unit id to
 * AdUnionSplash.loadSplashAd. mOnAuSplashAdListener relays the outcome: exposure counts as both
 * load completion and show, a failure goes to mLoadListener, and dismiss and click go to
 * mImpressionListener.
 */
package com.hz.sdk.m4399;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.splash.space.CustomSplashAdapter;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

import java.util.Map;

public class M4399SplashAdapter extends CustomSplashAdapter {
    private static final String TAG = "[" + M4399SplashAdapter.class.getSimpleName() + "], ";

    private AdUnionSplash mAdUnionSplash;
    private String mUnitId;
    /**
     * Shared by every load. No separate loaded callback is handled, so onSplashExposure is the
     * only place mLoadListener learns of success.
     */
    private OnAuSplashAdListener mOnAuSplashAdListener = new OnAuSplashAdListener() {
        @Override
        public void onSplashExposure() {
            // Load success and show are reported together from one event, load first and then
            // show.
            if (null != mLoadListener) {
                //缓存广告回调
                mLoadListener.onAdCacheLoaded();
            }
            if (null != mImpressionListener) {
                mImpressionListener.onSplashAdShow();
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onSplashExposure()");
        }

        @Override
        public void onSplashDismissed() {
            if (null != mImpressionListener) {
                mImpressionListener.onSplashAdDismiss();
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onSplashDismissed()");
        }

        @Override
        public void onSplashLoadFailed(String errMsg) {
            if (null != mLoadListener) {
                // The SDK gives only a message, so the error code is forwarded as an empty string.
                mLoadListener.onAdLoadError("", errMsg);
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onSplashLoadFailed(), errMsg: " + errMsg);
        }

        @Override
        public void onSplashClicked() {
            if (null != mImpressionListener) {
                mImpressionListener.onSplashAdClicked();
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onSplashClicked()");
        }
    };

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> parameters) {
        String appId = "";
        String unitId = "";
        // Start is reported before any check, so each failure below follows a start.
        if (null != mLoadListener) {
            mLoadListener.onAdLoadStart();
        }

        if (parameters.containsKey("app_id")) {
            appId = String.valueOf(parameters.get("app_id"));
        }
        if (parameters.containsKey("unit_id")) {
            unitId = String.valueOf(parameters.get("unit_id"));
        }

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", "M4399 appid or unitId is empty.");
            }
            return;
        }

        // Checked before init because startLoadAd passes mContainer to the SDK. Without a
        // container, loading stops here with an error and the SDK is never initialised.
        if (null == mContainer) {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", "ad Container is null.");
            }
            return;
        }
        mUnitId = unitId;
        M4399InitManager.getInstance().initSDK(context, parameters, new M4399InitManager.OnInitCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG + "M4399 Splash, init success");
                startLoadAd(context, mUnitId);
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.d(TAG + "M4399 Splash, init fail");
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError("", "M4399 initSDK failed." + errMsg);
                }
            }
        });
    }

    private void startLoadAd(Context context, String adUnitId) {
        // A new AdUnionSplash is created for each load and replaces the field's earlier reference,
        // so destory reaches only the latest one. The context must be an Activity, or the cast
        // throws ClassCastException.
        mAdUnionSplash = new AdUnionSplash();
        mAdUnionSplash.loadSplashAd((Activity) context, mContainer, adUnitId, mOnAuSplashAdListener);
    }

    @Override
    public void destory() {
        // The field is not cleared afterwards, so a repeated call reaches the same object again.
        if (null != mAdUnionSplash) {
            mAdUnionSplash.onDestroy();
        }
    }

    @Override
    public String getAdUnitId() {
        return mUnitId;
    }

    @Override
    public String getAdSourceType() {
        return "m4399";
    }
}
