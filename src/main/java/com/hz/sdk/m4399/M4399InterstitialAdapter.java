/*
 * Interstitial adapter backed by AdUnionInterstitial. Loading reports onAdLoadStart, checks app_id
 * and unit_id, resets isReady, initialises through M4399InitManager and, on success, builds the
 * SDK interstitial with the shared listener. isReady is set by the SDK load callbacks and,
 * together with a non-null SDK object, gates show. show calls the SDK and then reports
 * onInterstitialAdShow to mImpressListener itself, while clicks and closes arrive from SDK
 * callbacks.
 */
package com.hz.sdk.m4399;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.interstitial.space.CustomInterstitialAdapter;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

import java.util.Map;

public class M4399InterstitialAdapter extends CustomInterstitialAdapter {

    private final static String TAG = "[" + M4399InterstitialAdapter.class.getSimpleName() + "], ";

    private String mUnitId;
    /**
     * Set true by onInterstitialLoaded and false by a load failure or at the start of each load
     * that passes validation.
     */
    private boolean isReady;
    private AdUnionInterstitial mAdUnionInterstitial;

    private OnAuInterstitialAdListener mOnAuInterstitialAdListener = new OnAuInterstitialAdListener() {
        @Override
        public void onInterstitialLoaded() {
            // Set before the cache-loaded callback, so isAdReady already returns true inside it.
            isReady = true;
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }

            LogUtils.d(TAG + "M4399 Interstitial, onInterstitialLoaded()");
        }

        @Override
        public void onInterstitialLoadFailed(String err) {
            isReady = false;
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", err);
            }

            LogUtils.d(TAG + "M4399 Interstitial, onInterstitialLoadFailed(), errMsg: " + err);
        }

        @Override
        public void onInterstitialClicked() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }

            LogUtils.d(TAG + "M4399 Interstitial, onInterstitialClicked()");
        }

        @Override
        public void onInterstitialClosed() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }

            LogUtils.d(TAG + "M4399 Interstitial, onInterstitialClosed()");
        }
    };

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras) {
        String appId = "", unitId = "";
        if (mLoadListener != null) {
            mLoadListener.onAdLoadStart();
        }

        if (serviceExtras.containsKey("app_id"))
            appId = String.valueOf(serviceExtras.get("app_id"));
        if (serviceExtras.containsKey("unit_id"))
            unitId = String.valueOf(serviceExtras.get("unit_id"));

        // A key mapped to null becomes the text "null" through String.valueOf and passes this
        // check.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "M4399 appid or unitId is empty.");
            }
            return;
        }

        mUnitId = unitId;
        // Cleared before init, so an earlier successful load does not make this unfinished load
        // look ready.
        isReady = false;

        M4399InitManager.getInstance().initSDK(context, serviceExtras, new M4399InitManager.OnInitCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG + "M4399 Interstitial, init success");
                startLoadAd(context, mUnitId);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.d(TAG + "M4399 Interstitial, init fail");
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "M4399 initSDK failed." + errorMsg);
                }
            }
        });
    }

    /**
     * context must be an Activity, because it is cast here after init succeeds.
     */
    private void startLoadAd(Context context, String unitId) {
        // start load
        mAdUnionInterstitial = new AdUnionInterstitial((Activity) context, unitId,
                mOnAuInterstitialAdListener);
    }

    @Override
    public boolean isAdReady() {
        return isReady && mAdUnionInterstitial != null;
    }

    @Override
    public void show(Activity activity) {
        // A show before the load finishes is reported to the load listener as an error and nothing
        // is displayed.
        if (!isAdReady()) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "ad is not ready, cancel show");
            }
            return;
        }

        mAdUnionInterstitial.show();

        // The show is reported right after the SDK show call returns, not from an SDK callback.
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdShow();
        }
    }

    @Override
    public String getAdUnitId() {
        return mUnitId;
    }

    @Override
    public void destory() {
    }

    @Override
    public String getAdSourceType() {
        return "m4399";
    }
}
