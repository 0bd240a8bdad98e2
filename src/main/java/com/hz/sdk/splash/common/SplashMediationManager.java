/*
 * Runs the mediation for one splash load and holds the container and listener handed in by
 * AdLoadManager. prepareFormatAdapter gives each splash adapter the container and a
 * SplashEventListener, which routes that adapter's show, click and dismiss events back here. Load
 * success and failure are posted to the main thread. Show, click and dismiss are forwarded on the
 * calling thread, and each is followed by a tracking event for the adapter.
 */
package com.hz.sdk.splash.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.splash.api.HZSplashAdListener;
import com.hz.sdk.splash.space.CustomSplashAdapter;
import com.hz.sdk.splash.space.CustomSplashEventListener;

public class SplashMediationManager extends CommonMediationManager {

    public HZSplashAdListener mCallbackListener;
    public ViewGroup containerView;

    public SplashMediationManager(Context context) {
        super(context);
    }

    public void setCallbackListener(HZSplashAdListener listener) {
        mCallbackListener = listener;
    }

    public void setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public void prepareFormatAdapter(HZBaseAdAdapter adapter) {
        // Adapters of any other type get no container and no event listener.
        if (adapter instanceof CustomSplashAdapter) {
            CustomSplashAdapter splashAdapter = (CustomSplashAdapter) adapter;
            splashAdapter.initAdContainer(getContainerView());
            splashAdapter.initSplashImpressionListener(new SplashEventListener(splashAdapter));
        }
    }

    @Override
    public void removeFormatCallback() {

    }

    @Override
    public void onDevelopLoaded() {
        TaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackListener != null) {
                    mCallbackListener.onAdLoaded();
                }
                // After success only the container reference is dropped; the listener is kept, so
                // later show, click and dismiss events still reach it.
                containerView = null;
            }
        });
    }

    @Override
    public void onDeveloLoadFail(AdError error) {
        TaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackListener != null) {
                    mCallbackListener.onNoAdError(error);
                }

                // On failure the container is made invisible and both references are dropped, so
                // any later adapter event finds no listener.
                if (containerView != null) {
                    containerView.setVisibility(View.INVISIBLE);
                }
                containerView = null;
                mCallbackListener = null;
            }
        });
    }

    public void onSplashAdShowHandle(CustomSplashAdapter adapter) {
        if (mCallbackListener != null) {
            mCallbackListener.onAdShow();
        }
        // Tracking runs even when no listener is set.
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_SHOW);
    }

    public void onSplashAdClickedHandle(CustomSplashAdapter adapter) {
        if (mCallbackListener != null) {
            mCallbackListener.onAdClick();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLICK);
    }

    public void onSplashAdDismissHandle(CustomSplashAdapter adapter) {
        if (mCallbackListener != null) {
            mCallbackListener.onAdDismiss();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLOSE);
    }

    public class SplashEventListener implements CustomSplashEventListener {

        public CustomSplashAdapter adapter;

        public SplashEventListener(CustomSplashAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onSplashAdClicked() {
            onSplashAdClickedHandle(adapter);
        }

        @Override
        public void onSplashAdDismiss() {
            // Order matters: the dismiss is forwarded and tracked first, then the impression
            // listener is cleared, the callback listener dropped and the adapter destroyed, so no
            // later event from this adapter reaches the caller through this manager.
            onSplashAdDismissHandle(adapter);
            if (adapter != null) {
                adapter.cleanImpressionListener();
            }
            setCallbackListener(null);
            if (adapter != null) {
                adapter.destory();
            }
        }

        @Override
        public void onSplashAdShow() {
            onSplashAdShowHandle(adapter);
        }
    }
}
