/*
 * Wraps the 4399 ad union rewarded video as a CustomRewardVideoAdapter. loadCustomNetworkAd checks
 * that app_id and unit_id are present and non-empty and asks M4399InitManager to initialise the
 * SDK. Only on success does startLoadAd create the AdUnionRewardVideo. SDK events then reach
 * mOnAuRewardVideoAdListener, which relays loading to mLoadListener and playback events to
 * mImpressionListener. show plays the ad only after isAdReady confirms that the SDK object exists
 * and that the SDK reports it ready.
 */
package com.hz.sdk.m4399;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.rewardvideo.space.CustomRewardVideoAdapter;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

import java.util.Map;

public class M4399RewardVideoAdapter extends CustomRewardVideoAdapter {
    private static final String TAG = "[" + M4399RewardVideoAdapter.class.getSimpleName() + "], ";
    private AdUnionRewardVideo mAdUnionRewardVideo;
    private String mUnitId;
    /**
     * A single callback object is passed to each AdUnionRewardVideo. Every method checks its
     * target listener for null before forwarding.
     */
    private OnAuRewardVideoAdListener mOnAuRewardVideoAdListener = new OnAuRewardVideoAdListener() {
        @Override
        public void onVideoAdLoaded() {
            if (null != mLoadListener) {
                //缓存广告回调
                mLoadListener.onAdCacheLoaded();
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onVideoAdLoaded()");
        }

        @Override
        public void onVideoAdShow() {
            if (null != mImpressionListener) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onVideoAdShow()");
        }

        @Override
        public void onVideoAdFailed(String errMsg) {
            if (null != mLoadListener) {
                // The SDK gives no error code, so an empty code is forwarded with its message.
                mLoadListener.onAdLoadError("", errMsg);
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onVideoAdFailed()");
        }

        @Override
        public void onVideoAdClicked() {
            if (null != mImpressionListener) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onVideoAdClicked()");
        }

        @Override
        public void onVideoAdClosed() {
            if (null != mImpressionListener) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onVideoAdClosed()");
        }

        @Override
        public void onVideoAdComplete() {
            // Completion grants the reward first and then signals play end, so a consumer sees
            // onReward before onRewardedVideoAdPlayEnd.
            if (null != mImpressionListener) {
                mImpressionListener.onReward();
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
            LogUtils.d(TAG + "M4399 RewardVideo, onVideoAdComplete()");
        }
    };

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> parameters) {
        String appId = "";
        String unitId = "";
        if (null != mLoadListener) {
            // Start is reported even when validation below fails, giving a start followed by an
            // error.
            mLoadListener.onAdLoadStart();
        }

        if (parameters.containsKey("app_id")) {
            appId = String.valueOf(parameters.get("app_id"));
        }
        if (parameters.containsKey("unit_id")) {
            unitId = String.valueOf(parameters.get("unit_id"));
        }

        // Rejects both a missing key, which leaves the empty default, and an empty value.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadError("", "M4399 appid or unitId is empty.");
            }
            return;
        }

        // Saved before init so the asynchronous success callback and getAdUnitId can read it.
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
        // No separate load call follows construction, and results arrive through
        // mOnAuRewardVideoAdListener. The context must be an Activity, or the cast throws
        // ClassCastException.
        mAdUnionRewardVideo = new AdUnionRewardVideo(((Activity) context), adUnitId, mOnAuRewardVideoAdListener);
    }

    @Override
    public boolean isAdReady() {
        // Both conditions are needed. The object is null until init succeeds, and isReady decides
        // whether show may call into the SDK.
        return (mAdUnionRewardVideo != null && mAdUnionRewardVideo.isReady());
    }

    @Override
    public void show(Activity activity) {
        // The activity argument is not used. mAdUnionRewardVideo stays null until init has
        // succeeded, so showing before a load finishes is reported through the load listener.
        if (!isAdReady()) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "ad is not ready, cancel show");
            }
            return;
        }
        mAdUnionRewardVideo.show();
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
