/*
 * Gives an app a full-screen video ad object that hands loading, readiness checks and showing to
 * an AdLoadManager obtained for the constructing Activity. The manager reports events to
 * innerListener, which reposts each one to the main thread for the app's adListener. innerListener
 * also adds its own steps: a refresh load after each close, a show-success notice and
 * HZAdServing.onFirstShow on play start, and HZAdServing.onRewardVideo on reward. Call
 * setAdListener before load or show, because events that arrive while adListener is null are
 * dropped.
 */
package com.hz.sdk.fullvideo.api;

import android.app.Activity;
import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZAdServing;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.core.common.base.SDKContext;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.fullvideo.common.AdLoadManager;

public class HZFullScreenVideoAd {
    public final String logPrefix = "[" + HZFullScreenVideoAd.class.getSimpleName() + "], ";

    /**
     * The Activity given to the constructor; it is used for each load and readiness check, and it
     * is the fallback when show gets a null Activity.
     */
    public Context context;

    public HZFullScreenVideoListener adListener;
    /**
     * Passed to the manager for both loading and showing, so every manager event goes through this
     * relay before it reaches adListener.
     */
    public HZFullScreenVideoListener innerListener = new HZFullScreenVideoListener() {
        @Override
        public void onFullScreenVideoAdClosed() {
            // Only the app callback is posted; the reload below starts right away on the thread
            // that reported the close.
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onFullScreenVideoAdClosed();
                    }
                }
            });


            // isAdEnabled always returns true, so every close starts a refresh load for the next
            // show.
            if (isAdEnabled()) {
                loadAd(true);
            }
        }

        @Override
        public void onFullScreenVideoAdFailed(final AdError error) {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onFullScreenVideoAdFailed(error);
                    }
                }
            });
        }

        @Override
        public void onFullScreenVideoAdLoaded() {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onFullScreenVideoAdLoaded();
                    }
                }
            });
        }

        @Override
        public void onFullScreenVideoAdPlayClicked() {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onFullScreenVideoAdPlayClicked();
                    }
                }
            });
        }

        @Override
        public void onFullScreenVideoAdPlayEnd() {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onFullScreenVideoAdPlayEnd();
                    }
                }
            });
        }

        @Override
        public void onFullScreenVideoAdPlayFailed(final AdError error) {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onFullScreenVideoAdPlayFailed(error);
                    }
                }
            });
        }

        @Override
        public void onFullScreenVideoAdPlayStart() {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onFullScreenVideoAdPlayStart();
                    }
                }
            });

            // Show success and first-show tracking run on the reporting thread, whether or not an
            // app listener is set.
            if (loadManager != null) {
                loadManager.notifyShowSuccess("fullVideo");
            }
            HZAdServing.onFirstShow();
        }

        @Override
        public void onReward() {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onReward();
                    }
                    // Runs inside the main-thread task, even when no app listener is set.
                    HZAdServing.onRewardVideo();
                }
            });
        }
    };
    public AdLoadManager loadManager;

    private boolean isAdEnabled() {
        return true;
    }

    /**
     * The manager is fetched with the same activity that becomes this object's context.
     */
    public HZFullScreenVideoAd(Activity activity) {
        this.context = activity;
        this.loadManager = AdLoadManager.getInstance(activity);
    }

    /**
     * 判断广告是否准备完毕
     */
    public boolean isAdReady() {
        return loadManager.isAdReady(context);
    }

    /**
     * 加载广告
     */
    public void load() {
        loadAd(false);
    }

    /**
     * 设置广告加载、展示、关闭等回调
     */
    public void setAdListener(HZFullScreenVideoListener listener) {
        this.adListener = listener;
    }

    /**
     * 展示广告
     */
    public void show(Activity activity) {
        showAd(activity);
    }

    /**
     * 加载广告
     */
    private void loadAd(final boolean isRefresh) {
        // The current context is handed to the manager before each load request.
        loadManager.refreshContext(context);
        loadManager.startLoadAd(context, isRefresh, innerListener);
    }

    /**
     * 展示广告
     */
    private void showAd(Activity activity) {

        // Sdk 未初始化
        if (SDKContext.getInstance().getContext() == null) {
            // This failure is sent straight to adListener on the calling thread, not through the
            // main-thread relay.
            AdError error = ErrorCode.getErrorCode("9999", "", "sdk init error");
            if (adListener != null) {
                adListener.onFullScreenVideoAdPlayFailed(error);
            }
            LogUtils.e(logPrefix + "FullScreenVideo SDK, init error!");
            return;
        }

        // Tracking marks that the SDK context check passed before the Activity checks run.
        AdTrackManager.onAdSpaceFlowEvent("fullVideo", AdTrackManager.NODE_SHOW_FLOW_INIT_CONTEXT);

        // For example, show(null) on an object built with an Activity shows the ad on that
        // Activity.
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }

        // 使用Activity 做广告展示
        if ((activity == null || activity.isFinishing())) {
            LogUtils.e(logPrefix + "FullScreenVideo Show, Activity is null.");
            return;
        }

        AdTrackManager.onAdSpaceFlowEvent("fullVideo", AdTrackManager.NODE_SHOW_FLOW_ACTIVITY);

        // Play, click, reward and close events from this show come back through innerListener.
        loadManager.show(activity, innerListener);
    }

}
