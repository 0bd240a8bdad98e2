/*
 * Public interstitial entry point, bound to the Activity given at construction and to the shared
 * interstitial AdLoadManager. load passes the app's listener straight into startLoadAd. show hands
 * the manager internalListener instead, which reposts every event to the main thread for the app
 * listener. internalListener also reloads with the refresh flag after each close and reports show
 * success to the manager. An app listener should be set through setAdListener before load, because
 * load passes whatever listener the field holds at that moment.
 */
package com.hz.sdk.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZAdServing;
import com.hz.sdk.core.common.base.SDKContext;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.interstitial.common.AdLoadManager;

public class HZInterstitial {
    public static final String TAG = "[" + HZInterstitial.class.getSimpleName() + "], ";

    public Context context;
    /**
     * A shared singleton, so every HZInterstitial instance works through one manager whose context
     * each load overwrites.
     */
    public AdLoadManager adLoadManager;
    public HZInterstitialListener mInterstitialListener;

    public HZInterstitial(Activity activity) {
        context = activity;
        adLoadManager = AdLoadManager.getInstance(activity);
    }

    /**
     * Always true, so every close triggers load(true).
     */
    private boolean isAutoLoadEnabled() {
        return true;
    }

    /**
     * 判断插屏广告是否已经准备就绪
     */
    public boolean isAdReady() {
        // Readiness is checked against the construction Activity, not the Activity later passed to
        // show.
        return adLoadManager.isAdReady(context);
    }

    /**
     * 加载，开始请求广告
     */
    public void load() {
        load(false);
    }

    public void load(boolean isRefresh) {
        // The context is re-applied before each load because another instance may have replaced it
        // on the shared manager.
        adLoadManager.refreshContext(context);
        // The listener reference held at call time is passed in, so a null listener here means
        // this request's direct callbacks go nowhere.
        adLoadManager.startLoadAd(context, isRefresh, this.mInterstitialListener);
    }

    /**
     * 设置广告的监听回调
     */
    public void setAdListener(HZInterstitialListener listener) {
        this.mInterstitialListener = listener;
    }

    /**
     * 将广告内容展示到你指定的activity上
     *
     * @param activity 展示广告的activity，为空时使用创建时传入的activity
     */
    public void show(Activity activity) {
        // Show gives up with an error log when SDKContext holds no context; this global context is
        // only checked and is not used to show the ad.
        Context context = SDKContext.getInstance().getContext();
        if (context == null) {
            LogUtils.e(TAG + "interstitial Show, sdk not init !!!");
            return;
        }
        // The construction activity is the fallback only when activity is null and this.context is an
        // Activity.
        if (activity == null && this.context instanceof Activity) {
            activity = (Activity) this.context;
        }
        // A finishing Activity is rejected too, under the same "Activity is null" log message.
        if (activity == null || activity.isFinishing()) {
            LogUtils.e(TAG + "interstitial Show, Activity is null.");
            return;
        }

        // The manager gets internalListener, so show-side events reach the app only through the
        // main-thread reposting below.
        adLoadManager.show(activity, internalListener);
    }

    /**
     * Each callback reads mInterstitialListener when its posted task runs on the main thread, so
     * the app receives whichever listener is set at that moment, and nothing if it is null.
     */
    public HZInterstitialListener internalListener = new HZInterstitialListener() {

        @Override
        public void onInterstitialAdClicked() {
            // 执行广告被点击回调的时候做的操作
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdClicked();
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdClose() {
            // 执行广告被关闭回调的时候做的操作
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdClose();
                    }
                }
            });
            // The reload starts on the callback's own thread, right after the close notification
            // is posted and possibly before it runs.
            if (isAutoLoadEnabled()) {
                load(true);
            }
        }

        @Override
        public void onInterstitialAdLoadFail(final AdError error) {
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdLoadFail(error);
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdLoaded() {
            // 执行广告加载成功回调的时候做的操作
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdLoaded();
                    }
                }
            });

        }

        @Override
        public void onInterstitialAdShow() {
            // 执行广告展示回调的时候做的操作
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdShow();
                    }
                }
            });
            // Show success is reported under the "interstitial" key, and HZAdServing.onFirstShow
            // runs on every show event, not only the first.
            if (adLoadManager != null) {
                adLoadManager.notifyShowSuccess("interstitial");
            }
            HZAdServing.onFirstShow();
        }

        @Override
        public void onInterstitialAdVideoEnd() {
            // 执行广告视频播放完成回调的时候做的操作
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdVideoEnd();
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdVideoError(final AdError error) {
            // 执行广告视频播放出错回调的时候做的操作
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdVideoError(error);
                    }
                }
            });
        }

        @Override
        public void onInterstitialAdVideoStart() {
            // 执行广告视频开始播放回调的时候做的操作
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdVideoStart();
                    }
                }
            });
        }
    };
}
