/*
 * Base class for native-express adapters. internalShow stores the container and event listener in
 * public fields, then calls the subclass's show, which can read them. clearImpressionListener
 * later drops the listener.
 */
package com.hz.sdk.nexpress.space;

import android.content.Context;
import android.view.ViewGroup;

import com.hz.sdk.core.api.HZBaseAdAdapter;

public abstract class CustomNativeExpressAdapter extends HZBaseAdAdapter  {

    public ViewGroup mContainer;
    public CustomNativeExpressEventListener mImpressionListener;
    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public String getSpaceType() {
        return "nativeExpress";
    }

    /**
     * Both fields are set before show runs, so the subclass sees this call's container and
     * listener.
     */
    public final void internalShow(Context context, ViewGroup container, CustomNativeExpressEventListener listener) {
        mImpressionListener = listener;
        mContainer = container;

        show(context);
    }

    public abstract void show(Context context);

    public void clearImpressionListener() {
        mImpressionListener = null;
    }
}
