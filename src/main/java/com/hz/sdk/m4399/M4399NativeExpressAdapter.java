/*
 * Wraps the 4399 ad union native express ad as a CustomNativeExpressAdapter. loadCustomNetworkAd
 * checks the app and unit ids and has M4399InitManager initialise the SDK. On success, startLoadAd
 * creates an AdUnionNative that reports back through mAuNativeAdListener. That listener stores the
 * rendered view when loading finishes: isAdReady checks for this view, and show later places it
 * into mContainer. Load results go to mLoadListener, and exposure, click and close go to
 * mImpressionListener, each only when that listener is set. destory releases the SDK object and
 * clears the view.
 */
package com.hz.sdk.m4399;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.nexpress.space.CustomNativeExpressAdapter;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

import java.util.Map;

public class M4399NativeExpressAdapter extends CustomNativeExpressAdapter {
    private static final String TAG = "[" + M4399NativeExpressAdapter.class.getSimpleName() + "], ";

    private AdUnionNative mAdUnionNative;
    /**
     * Rendered ad view from onNativeAdLoaded. Non-null means the ad is ready, and destory resets
     * it to null so isAdReady turns false again.
     */
    private View mNativeExpressView;
    private String mUnitId;
    /**
     * One listener object is shared by every AdUnionNative this adapter creates. Each callback
     * forwards to the inherited listeners and then logs.
     */
    private AuNativeAdListener mAuNativeAdListener = new AuNativeAdListener() {
        @Override
        public void onNativeAdLoaded(View view) {
            mNativeExpressView = view;
            if (null != mLoadListener) {
                //缓存广告回调
                mLoadListener.onAdCacheLoaded();
            }
            LogUtils.d(TAG + "M4399 NativeExpress, onNativeAdLoaded()");
        }

        @Override
        public void onNativeAdError(String errMsg) {
            if (null != mLoadListener) {
                // The SDK supplies only a message, so the error code is forwarded as an empty
                // string.
                mLoadListener.onAdLoadError("", errMsg);
            }
            LogUtils.d(TAG + "M4399 NativeExpress, onNativeAdError(), errMsg: " + errMsg);
        }

        @Override
        public void onNativeAdExposure() {
            if (null != mImpressionListener) {
                mImpressionListener.onNativeExpressAdShow();
            }
            LogUtils.d(TAG + "M4399 NativeExpress, onNativeAdExposure()");
        }

        @Override
        public void onNativeAdClicked() {
            if (null != mImpressionListener) {
                mImpressionListener.onNativeExpressAdClicked();
            }
            LogUtils.d(TAG + "M4399 NativeExpress, onNativeAdClicked()");
        }

        @Override
        public void onNativeAdClosed() {
            if (null != mImpressionListener) {
                mImpressionListener.onNativeExpressAdClose();
            }
            LogUtils.d(TAG + "M4399 NativeExpress, onNativeAdClosed()");
        }
    };

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> parameters) {
        String appId = "";
        String unitId = "";
        // Start is reported before validation, so a missing id still produces a start followed by
        // an error.
        if (null != mLoadListener) {
            mLoadListener.onAdLoadStart();
        }

        // A key that is absent leaves the empty default, which the isEmpty check below rejects.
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
        // Stored before init so both getAdUnitId and the asynchronous success callback can read
        // it. The callback uses whatever value the field holds when init completes.
        mUnitId = unitId;
        M4399InitManager.getInstance().initSDK(context, parameters, new M4399InitManager.OnInitCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG + "M4399 NativeExpress, init success");
                startLoadAd(context, mUnitId);
            }

            @Override
            public void onError(String errMsg) {
                LogUtils.d(TAG + "M4399 NativeExpress, init fail");
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadError("", "M4399 initSDK failed." + errMsg);
                }
            }
        });
    }

    private void startLoadAd(Context context, String adUnitId) {
        // The context must be an Activity, or this cast throws ClassCastException. A fixed 320 by
        // 280 NativeAdSize is passed, and results arrive only through mAuNativeAdListener.
        mAdUnionNative = new AdUnionNative(((Activity) context), adUnitId, new NativeAdSize(320, 280), mAuNativeAdListener);
    }

    @Override
    public void show(Context context) {
        // Show problems are reported through the load listener with an empty code, as load errors
        // are.
        if (!isAdReady()) {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", "ad is not ready, cancel show");
            }
            return;
        }
        if (null == mContainer) {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", "ad container is null, cancel show");
            }
            return;
        }
        // Clearing first leaves the container holding only this ad's view.
        mContainer.removeAllViews();
        mContainer.addView(mNativeExpressView);
    }

    @Override
    public boolean isAdReady() {
        return null != mNativeExpressView;
    }

    @Override
    public void destory() {
        if (null != mAdUnionNative) {
            mAdUnionNative.onAdDestroy();
        }
        mNativeExpressView = null;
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
