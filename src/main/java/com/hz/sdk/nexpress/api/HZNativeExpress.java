/*
 * Public entry point for a native express ad. Loading and showing are handed to the shared
 * AdLoadManager, and every callback comes back through forwardingListener, which relays it to the
 * app's listener if one is set. A show is also reported to the manager and to HZAdServing. The
 * forwarding listener reads the listener field when each callback fires, so setAdListener may be
 * called before or after load.
 */
package com.hz.sdk.nexpress.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZAdServing;
import com.hz.sdk.core.common.base.SDKContext;
import com.hz.sdk.nexpress.common.AdLoadManager;

public class HZNativeExpress {

    public Context context;
    public AdLoadManager adLoadManager;

    public HZNativeExpressListener listener;

    /**
     * Constructor.
     */
    public HZNativeExpress(final Context context) {
        this.context = context;
        // getInstance returns one process-wide manager and rebinds its context to this one, so
        // several HZNativeExpress objects share one cache and one load pipeline.
        adLoadManager = AdLoadManager.getInstance(context);
    }

    public boolean isAdReady() {
        // Readiness comes from the shared manager for this object's context, not from state held
        // by this instance.
        return adLoadManager.isAdReady(context);
    }

    /**
     * 加载广告
     */
    public void load() {
        // A plain load is a non-refresh load.
        load(false);
    }

    /**
     * 加载广告
     *
     * @param isRefresh
     */
    public void load(boolean isRefresh) {
        // Rebinds the shared manager to this object's context first, since another instance may
        // have changed it after this one was constructed.
        adLoadManager.refreshContext(context);
        // Passes forwardingListener rather than listener, so load results reach whatever listener
        // is set when they arrive. If no strategy is configured, the manager returns without any
        // callback.
        adLoadManager.startLoadAd(context, isRefresh, forwardingListener);
    }

    /**
     * 设置广告交互事件监听器
     *
     * @param listener 广告交互监听器
     */
    public void setAdListener(final HZNativeExpressListener listener) {
        this.listener = listener;
    }

    /**
     * 展示广告
     *
     * @param activity  展示广告的Activity
     * @param container 广告容器
     */
    public void show(Activity activity, ViewGroup container) {
        // Nothing is shown until the SDK has a global context, and the call returns silently with
        // no callback.
        if (SDKContext.getInstance().getContext() == null) {
            return;
        }
        if (activity == null) {
            // Falls back to the constructor context only when it is an Activity. An application
            // context leaves activity null, and the show is dropped without a callback.
            if (this.context instanceof Activity) {
                activity = (Activity) this.context;
            }
        }

        if (activity == null) {
            return;
        }

        adLoadManager.show(activity, container, forwardingListener);
    }

    /**
     * Single relay for load and show events. Each method null-checks listener, so events arriving
     * while no listener is set are dropped.
     */
    public HZNativeExpressListener forwardingListener = new HZNativeExpressListener() {
        @Override
        public void onNativeExpressAdLoadFail(AdError adError) {
            if (listener != null) {
                listener.onNativeExpressAdLoadFail(adError);
            }
        }

        @Override
        public void onNativeExpressAdLoaded() {
            if (listener != null) {
                listener.onNativeExpressAdLoaded();
            }
        }

        @Override
        public void onNativeExpressAdShow() {
            if (listener != null) {
                listener.onNativeExpressAdShow();
            }

            // After the app listener is told, the show is reported to the shared manager under the
            // "nativeExpress" space type and then to HZAdServing.
            if (adLoadManager != null) {
                adLoadManager.notifyShowSuccess("nativeExpress");
            }
            HZAdServing.onFirstShow();
        }

        @Override
        public void onNativeExpressAdClicked() {
            if (listener != null) {
                listener.onNativeExpressAdClicked();
            }
        }

        @Override
        public void onNativeExpressAdClose() {
            if (listener != null) {
                listener.onNativeExpressAdClose();
            }
        }

        @Override
        public void onNativeExpressAdVideoStart() {
            if (listener != null) {
                listener.onNativeExpressAdVideoStart();
            }
        }

        @Override
        public void onNativeExpressAdVideoError(AdError error) {
            if (listener != null) {
                listener.onNativeExpressAdVideoError(error);
            }
        }

        @Override
        public void onNativeExpressAdVideoEnd() {
            if (listener != null) {
                listener.onNativeExpressAdVideoEnd();
            }
        }
    };
}
