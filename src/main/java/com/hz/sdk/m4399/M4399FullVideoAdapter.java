/*
 * Full-screen video adapter backed by AdUnionFullScreenVideo. Loading reports onAdLoadStart,
 * checks app_id and unit_id, initialises through M4399InitManager and, on success, builds the SDK
 * video object with the shared listener. That listener maps SDK events: load success and failure
 * go to mLoadListener. Show, bar click, close and completion go to mImpressionListener as playback
 * start, click, close, and reward plus play end. Readiness comes from the SDK object's own
 * isReady, and show fails through the load listener until then.
 */
package com.hz.sdk.m4399;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.fullvideo.space.CustomFullScreenVideoAdapter;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

import java.util.Map;

public class M4399FullVideoAdapter extends CustomFullScreenVideoAdapter {

    private final static String TAG = "[" + M4399FullVideoAdapter.class.getSimpleName() + "], ";
    private String mUnitId;
    private AdUnionFullScreenVideo mAdUnionFullScreenVideo;

    private OnAuFullScreenVideoAdListener mOnAuFullScreenVideoAdListener = new OnAuFullScreenVideoAdListener() {
        @Override
        public void onVideoAdLoaded() {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }

            LogUtils.d(TAG + "M4399 FullVideo, onVideoAdLoaded()");
        }

        // The SDK show event is passed to the impression listener as playback start.
        @Override
        public void onVideoAdShow() {
            if (mImpressionListener != null) {
                mImpressionListener.onFullScreenVideoAdPlayStart();
            }

            LogUtils.d(TAG + "M4399 FullVideo, onVideoAdShow()");
        }

        @Override
        public void onVideoAdFailed(String err) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", err);
            }

            LogUtils.d(TAG + "M4399 FullVideo, onVideoAdFailed(), errMsg: " + err);
        }

        @Override
        public void onAdVideoBarClick() {
            if (mImpressionListener != null) {
                mImpressionListener.onFullScreenVideoAdPlayClicked();
            }

            LogUtils.d(TAG + "M4399 FullVideo, onAdVideoBarClick()");
        }

        @Override
        public void onVideoAdClosed() {
            if (mImpressionListener != null) {
                mImpressionListener.onFullScreenVideoAdClosed();
            }

            LogUtils.d(TAG + "M4399 FullVideo, onVideoAdClosed()");
        }

        // A reward is granted only when the video was not skipped, and play end is reported in
        // both cases, after any reward. With skipped=false the listener gets onReward and then
        // onFullScreenVideoAdPlayEnd; with skipped=true it gets only onFullScreenVideoAdPlayEnd.
        @Override
        public void onVideoAdComplete(boolean skipped) {
            if (mImpressionListener != null) {
                if (!skipped) {
                    mImpressionListener.onReward();
                }
                mImpressionListener.onFullScreenVideoAdPlayEnd();
            }

            LogUtils.d(TAG + "M4399 FullVideo, onVideoAdComplete(), skip: " + skipped);
        }
    };

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras) {
        // onAdLoadStart fires before validation, so a rejected load reports a start and then an
        // error. context must be an Activity, because startLoadAd casts it once init succeeds. A
        // key mapped to null becomes the text "null" through String.valueOf and passes the empty
        // check.
        String appId = "", unitId = "";
        if (mLoadListener != null) {
            mLoadListener.onAdLoadStart();
        }

        if (serviceExtras.containsKey("app_id"))
            appId = String.valueOf(serviceExtras.get("app_id"));
        if (serviceExtras.containsKey("unit_id"))
            unitId = String.valueOf(serviceExtras.get("unit_id"));

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "GTD appid or unitId is empty.");
            }
            return;
        }

        // Stored before init because the success callback passes mUnitId to startLoadAd.
        mUnitId = unitId;
        M4399InitManager.getInstance().initSDK(context, serviceExtras, new M4399InitManager.OnInitCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG + "M4399 FullScreen, init success");
                startLoadAd(context, mUnitId);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.d(TAG + "M4399 FullScreen, init fail");
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "M4399 initSDK failed." + errorMsg);
                }
            }
        });
    }

    /**
     * Builds the SDK video object for the given unit with the shared listener, replacing any
     * earlier object. isAdReady then depends on the SDK reporting ready.
     */
    private void startLoadAd(Context context, String unitId) {
        // start load
        mAdUnionFullScreenVideo = new AdUnionFullScreenVideo((Activity) context, unitId, 1,
                mOnAuFullScreenVideoAdListener);
    }

    /**
     * Requires both a created SDK object and the SDK's own readiness; before init succeeds the
     * object is null, so this returns false.
     */
    @Override
    public boolean isAdReady() {
        return (mAdUnionFullScreenVideo != null && mAdUnionFullScreenVideo.isReady());
    }

    @Override
    public void show(Activity activity) {
        // The activity argument is not used. mAdUnionFullScreenVideo stays null until init has
        // succeeded, so showing before a load finishes is reported through the load listener.
        if (!isAdReady()) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "ad is not ready, cancel show");
            }
            return;
        }
        mAdUnionFullScreenVideo.show();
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
