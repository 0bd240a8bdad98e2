/*
 * Per-load mediation manager that turns the base class's load results into listener callbacks.
 * prepareFormatAdapter adds no setup for this format. removeFormatCallback clears the listener,
 * after which later results are dropped.
 */
package com.hz.sdk.nexpress.common;

import android.content.Context;
import android.view.ViewGroup;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.nexpress.api.HZNativeExpressListener;

public class NativeExpressMediationManager extends CommonMediationManager {
    public ViewGroup containerView;

    public HZNativeExpressListener listener;

    public NativeExpressMediationManager(Context context) {
        super(context);
    }

    @Override
    public void prepareFormatAdapter(HZBaseAdAdapter adapter) {
    }

    @Override
    public void onDevelopLoaded() {

        // The null check matters because removeFormatCallback may already have cleared the
        // listener when a late result arrives.
        if (listener != null) {
            listener.onNativeExpressAdLoaded();
        }
    }

    @Override
    public void onDeveloLoadFail(AdError error) {
        // Load failures follow the same path: they are forwarded with the base's AdError
        // unchanged, and skipped once the listener has been cleared.
        if (listener != null) {
            listener.onNativeExpressAdLoadFail(error);
        }
    }

    public void setCallbackListener(HZNativeExpressListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeFormatCallback() {
        this.listener = null;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public void setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
    }
}
