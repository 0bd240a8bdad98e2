/*
 * Public entry point for a splash ad. The constructor starts a load through AdLoadManager and
 * passes it an internal listener that re-posts every event to the main thread and then forwards it
 * to the caller's listener. A 5 s timer runs alongside the load. Whichever of loaded, no-ad or
 * timeout runs first on the main thread sets loadFinished, and the later ones are dropped, so the
 * caller hears at most one load outcome. onDestory clears the cached splash ad.
 */
package com.hz.sdk.splash.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZAdServing;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.core.utils.task.Worker;
import com.hz.sdk.splash.common.AdLoadManager;

/**
 * 开屏广告
 */
public class HZSplashAd {

    /**
     * The timer hides this container; it stays null if the constructor returned early.
     */
    public ViewGroup containerView;
    /**
     * After the constructor, this is read and written only in workers posted to the main thread,
     * so the check-and-set in each worker cannot interleave with another.
     */
    public boolean loadFinished;
    /**
     * The caller's listener; it may be null, and every forward checks it.
     */
    public HZSplashAdListener callbackListener;

    public HZSplashAd(Activity activity, ViewGroup container) {
        this(activity, container, null);
    }

    public HZSplashAd(Activity activity, ViewGroup container, HZSplashAdListener listener) {
        // If either argument is null, nothing is loaded and no timer is set; the listener, if
        // there is one, is told synchronously on the calling thread.
        if (activity == null || container == null) {
            if (listener != null) {
                listener.onNoAdError(new AdError("", "", "", ""));
            }
            LogUtils.i("[splash] activity , container could not be null!");
            return;
        }

        this.callbackListener = listener;
        this.containerView = container;
        this.loadFinished = false;
        // This passes the wrapper listener below, not the caller's one. Every event is then
        // re-posted to the main thread, and the load outcomes go through loadFinished. Field
        // initializers run before this body, so listener is already set here. The 5 s timeout
        // starts with the load.
        handleTimeout();
        AdLoadManager.getInstance(activity).startLoadAd(activity, container, this.listener);
    }

    private void handleTimeout() {
        TaskManager.getInstance().runOnMainThreadDelayed(new Worker() {
            @Override
            public void work() {
                // The container is hidden when the timer fires, whether or not an ad has loaded.
                if (containerView != null) {
                    containerView.setVisibility(View.GONE);
                }

                // Example: if no outcome has arrived 5000 ms after construction, the caller gets
                // error 2001, and a later onAdLoaded or onNoAdError is ignored.
                if (!loadFinished) {
                    loadFinished = true;
                    if (callbackListener != null) {
                        callbackListener.onNoAdError(ErrorCode.getErrorCode("2001", "", ""));
                    }
                }
            }
        }, 5 * 1000);
    }

    /**
     * This only drops the ad cached under the splash key; the timer and any callbacks already
     * posted are not cancelled here.
     */
    public void onDestory() {
        AdCacheManager.getInstance().removeAdCache("splash");
    }

    public HZSplashAdListener listener = new HZSplashAdListener() {

        // Clicks, dismisses and shows are not gated by loadFinished, so they still reach the
        // caller even after a timeout.
        @Override
        public void onAdClick() {
            TaskManager.getInstance().runOnMainThread(new Worker() {
                @Override
                public void work() {
                    if (callbackListener != null) {
                        callbackListener.onAdClick();
                    }
                }
            });
        }

        @Override
        public void onAdDismiss() {
            TaskManager.getInstance().runOnMainThread(new Worker() {
                @Override
                public void work() {
                    if (callbackListener != null) {
                        callbackListener.onAdDismiss();
                    }
                }
            });
        }

        @Override
        public void onAdLoaded() {
            TaskManager.getInstance().runOnMainThread(new Worker() {
                @Override
                public void work() {
                    if (!loadFinished) {
                        loadFinished = true;
                        if (callbackListener != null) {
                            callbackListener.onAdLoaded();
                        }
                    }
                }
            });
        }

        @Override
        public void onAdShow() {
            TaskManager.getInstance().runOnMainThread(new Worker() {
                @Override
                public void work() {
                    if (callbackListener != null) {
                        callbackListener.onAdShow();
                    }
                    // This runs after the caller is notified, on every show event, not only the
                    // first.
                    HZAdServing.onFirstShow();
                }
            });
        }

        @Override
        public void onNoAdError(final AdError error) {
            TaskManager.getInstance().runOnMainThread(new Worker() {
                @Override
                public void work() {
                    if (!loadFinished) {
                        loadFinished = true;
                        if (callbackListener != null) {
                            callbackListener.onNoAdError(error);
                        }
                    }
                }
            });
        }
    };

}
