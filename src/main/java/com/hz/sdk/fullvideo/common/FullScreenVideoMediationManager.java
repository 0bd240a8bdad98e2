/*
 * Forwards the base mediation's load outcome to the app's full-screen video listener:
 * onDevelopLoaded becomes onFullScreenVideoAdLoaded, and onDeveloLoadFail becomes
 * onFullScreenVideoAdFailed. setCallbackListener sets the listener and removeFormatCallback clears
 * it.
 */
package com.hz.sdk.fullvideo.common;

import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.fullvideo.api.HZFullScreenVideoListener;

/**
 * Carries one load's callbacks; no extra adapter preparation is needed for this format.
 */
public class FullScreenVideoMediationManager extends CommonMediationManager {

    public HZFullScreenVideoListener listener;

    public FullScreenVideoMediationManager(Context context) {
        super(context);
    }

    @Override
    public void prepareFormatAdapter(HZBaseAdAdapter adapter) {
    }

    @Override
    public void onDevelopLoaded() {
        // The listener is null when none was set or after removeFormatCallback, and then the
        // outcome is dropped.
        if (listener != null) {
            listener.onFullScreenVideoAdLoaded();
        }
    }

    @Override
    public void onDeveloLoadFail(AdError error) {
        if (listener != null) {
            listener.onFullScreenVideoAdFailed(error);
        }
    }

    public void setCallbackListener(HZFullScreenVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeFormatCallback() {
        // After this, later load outcomes no longer reach the app.
        this.listener = null;
    }
}
