/*
 * Banner adapter backed by the AdUnion SDK's AdUnionBanner. loadCustomNetworkAd checks app_id and
 * unit_id from serviceExtras and requires an Activity context. It then initialises the SDK through
 * the shared M4399InitManager, and only on success creates and loads the banner. The SDK listener
 * stores the delivered view, sends load results to mLoadListener and sends clicks and closes to
 * mImpressionEventListener. isAdReady and getBannerView both depend on that stored view, which
 * destory clears.
 */
package com.hz.sdk.m4399;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hz.sdk.banner.space.CustomBannerAdapter;
import com.hz.sdk.core.utils.LogUtils;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;

import java.util.Map;

public class M4399BannerAdapter extends CustomBannerAdapter {

    private final static String TAG = "[" + M4399BannerAdapter.class.getSimpleName() + "], ";

    private String mUnitId;
    private View mBannerView;
    private AdUnionBanner adUnionBanner;

    /**
     * Load outcomes go to the inherited mLoadListener and user interaction goes to
     * mImpressionEventListener; both are null-checked before each call.
     */
    private OnAuBannerAdListener mOnAuBannerAdListener = new OnAuBannerAdListener() {
        @Override
        public void onBannerLoaded(View view) {
            // The view is stored first, so isAdReady is already true when the cache-loaded
            // callback runs.
            mBannerView = view;
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }

            LogUtils.d(TAG + "M4399 Banner, onBannerLoaded()");
        }

        @Override
        public void onBannerFailed(String err) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", err);
            }

            LogUtils.d(TAG + "M4399 Banner, onBannerFailed(), errMsg: " + err);
        }

        @Override
        public void onBannerClicked() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClicked();
            }

            LogUtils.d(TAG + "M4399 Banner, onBannerClicked()");
        }

        @Override
        public void onBannerClosed() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }

            LogUtils.d(TAG + "M4399 Banner, onBannerClosed()");
        }
    };

    @Override
    public View getBannerView() {
        return mBannerView;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras) {
        // onAdLoadStart fires before validation, so a rejected load still reports a start followed
        // by an error. Values are read with String.valueOf, so a key mapped to null gives the text
        // "null" and passes the empty check.
        String appId = "", unitId = "";
        if (mLoadListener != null) {
            mLoadListener.onAdLoadStart();
        }

        if (serviceExtras.containsKey("app_id")) appId = String.valueOf(serviceExtras.get("app_id"));
        if (serviceExtras.containsKey("unit_id")) unitId = String.valueOf(serviceExtras.get("unit_id"));

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "M4399 appid or unitId is empty.");
            }
            return;
        }

        // The Activity check comes before init because startLoadAd casts the context to Activity.
        if (!(context instanceof Activity)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "M4399 Context must be activity.");
            }
            return;
        }

        // mUnitId is set before init because the success callback reads it through startLoadAd.
        mUnitId = unitId;
        M4399InitManager.getInstance().initSDK(context, serviceExtras, new M4399InitManager.OnInitCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG + "M4399 Banner, init sdk success!");
                startLoadAd(context);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.d(TAG + "M4399 Banner, init sdk fail!");
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "M4399 initSDK failed." + errorMsg);
                }
            }
        });
    }

    /**
     * Runs only after init succeeds. It builds a new AdUnionBanner for the stored unit id with the
     * shared listener and starts the load.
     */
    private void startLoadAd(Context context) {
        // start load
        adUnionBanner = new AdUnionBanner((Activity) context, mUnitId, mOnAuBannerAdListener);
        adUnionBanner.loadAd();
    }

    @Override
    public boolean isAdReady() {
        return mBannerView != null;
    }

    /**
     * Destroys the SDK banner if one was created and drops the view, so isAdReady becomes false;
     * the adUnionBanner reference itself is kept.
     */
    @Override
    public void destory() {
        if (adUnionBanner != null) {
            adUnionBanner.onDestroy();
        }
        mBannerView = null;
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
