/*
 * Public entry point for rewarded video. load and show both go to the shared AdLoadManager
 * singleton and pass internalListener as the callback. Load results and per-show events arrive at
 * internalListener, which reposts each one to the main thread before calling the app's adListener.
 * Play start also reports the show to the load manager and HZAdServing, a reward notifies
 * HZAdServing, and a close immediately starts a refresh load. setAdListener can be called at any
 * time, because every posted callback reads adListener only when it runs.
 */
package com.hz.sdk.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZAdServing;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.core.common.base.SDKContext;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.rewardvideo.common.AdLoadManager;

public class HZRewardVideoAd {
    public final String logTag = "[" + HZRewardVideoAd.class.getSimpleName() + "], ";
    /**
     * This is the context passed to the load manager on each load. show falls back to it when the
     * activity argument is null and the context is itself an Activity.
     */
    public Context context;

    //Ad object listener
    public HZRewardVideoListener adListener;

    public AdLoadManager loadManager;
    /**
     * getInstance returns the process-wide manager, so every HZRewardVideoAd shares its cache and
     * state. Its context is refreshed here and again on every load.
     */
    public HZRewardVideoAd(Context context) {
        this.context = context;
        this.loadManager = AdLoadManager.getInstance(context);
    }

    //Returns whether the advertisement is ready
    public boolean isAdReady() {
        return loadManager.isAdReady(context);
    }

    /******************Load**************************/
    //Load ads
    public void load() {
        loadAd(false);
    }

    /**
     * isRefresh is false for a load the app asks for and true for the automatic reload after a
     * close. It reaches the mediation manager through the load params.
     */
    private void loadAd(boolean isRefresh) {
        loadManager.refreshContext(context);
        loadManager.startLoadAd(context, isRefresh, internalListener);
    }

    //Whether the ad is reloaded after it is closed
    private boolean isReloadAllowed() {
        return true;
    }

    /**
     * Only the adListener calls are posted to the main thread. The bookkeeping in play start and
     * the reload in close run on whatever thread delivered the event.
     */
    public HZRewardVideoListener internalListener = new HZRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    //Callback ad loading is successful.
                    if (adListener != null) {
                        adListener.onRewardedVideoAdLoaded();
                    }
                }
            });
        }
        @Override
        public void onRewardedVideoAdFailed(AdError error) {
            //Callback ad failed
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onRewardedVideoAdFailed(error);
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayStart() {
            //Callback ad play start
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onRewardedVideoAdPlayStart();
                    }
                }
            });
            //Notification Ad Exposure
            if (loadManager != null) {
                // This runs outside the adListener check, so the show is reported even when no app
                // listener is set.
                loadManager.notifyShowSuccess("rewardedVideo");
            }

            HZAdServing.onFirstShow();
        }

        @Override
        public void onRewardedVideoAdPlayEnd() {
            //Callback ad play end
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onRewardedVideoAdPlayEnd();
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError) {
            //Callback ad display failure
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onRewardedVideoAdPlayFailed(adError);
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed() {
            //Callback to display close
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onRewardedVideoAdClosed();
                    }
                }
            });

            //Reload
            if (isReloadAllowed()) {
                // isReloadAllowed always returns true, so every close queues a refresh load. The
                // app's close callback is posted first but may run after this load has started.
                loadAd(true);
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked() {
            //Callback ad clicks
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onRewardedVideoAdPlayClicked();
                    }
                }
            });
        }

        @Override
        public void onReward() {
            // Rewarding
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onReward();
                    }

                    // This runs inside the Runnable, so it executes on the main thread even when
                    // adListener is null.
                    HZAdServing.onRewardVideo();
                }
            });
        }
    };

    //Ad object listeners
    public void setAdListener(HZRewardVideoListener listener) {
        this.adListener = listener;
    }

    //Show ads
    public void show(Activity activity) {
        showWithActivity(activity);
    }

    /**
     * Failures found here call adListener directly on the current thread, unlike the posted
     * callbacks. A null or finishing activity only logs, and the app gets no callback.
     */
    private void showWithActivity(Activity activity) {
        if (SDKContext.getInstance().getContext() == null) {
            AdError adError = ErrorCode.getErrorCode("9999", "", "sdk init error");
            if (adListener != null) {
                adListener.onRewardedVideoAdPlayFailed(adError);
            }
            LogUtils.e(logTag + "SDK init error!");
            return;
        }

        AdTrackManager.onAdSpaceFlowEvent("rewardedVideo", AdTrackManager.NODE_SHOW_FLOW_INIT_CONTEXT);
        // For example, show(null) on an ad built with an Activity context uses that Activity. On
        // an ad built with an application context, activity stays null and the else branch only
        // logs.
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }

        if (activity != null && !activity.isFinishing()) {
            AdTrackManager.onAdSpaceFlowEvent("rewardedVideo", AdTrackManager.NODE_SHOW_FLOW_ACTIVITY);
            loadManager.show(activity, internalListener);
        } else {
            LogUtils.e(logTag + "RewardedVideo Show Activity is null.");
        }
    }
}
