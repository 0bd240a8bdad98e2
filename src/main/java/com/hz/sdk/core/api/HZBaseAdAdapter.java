package com.hz.sdk.core.api;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Base of every network ad adapter. The mediation hands it the load listener through internalLoad;
 * the format managers hand it the showing activity through refreshActivityContext.
 */
public abstract class HZBaseAdAdapter {

    public HZCustomLoadListener mLoadListener;

    public WeakReference<Activity> mActivityRef;

    public final void internalLoad(Context context, Map<String, Object> serviceExtras, HZCustomLoadListener listener) {
        mLoadListener = listener;
        loadCustomNetworkAd(context, serviceExtras);
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras);

    public abstract String getSpaceType();

    public abstract String getAdSourceType();

    public abstract String getAdUnitId();

    public abstract boolean isAdReady();

    /**
     * Releases the network's ad object; adapters that hold none keep this empty body.
     */
    public void destory() {
    }

    /**
     * Called once the load result is delivered; later load events reach no one.
     */
    public void releaseLoadResource() {
        mLoadListener = null;
    }

    public void refreshActivityContext(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }
}
