/*
 * Per-load bundle of the caller's context and listener, which AdLoadManager.startLoadAd fills
 * together with the inherited isRefresh flag.
 */
package com.hz.sdk.nexpress.common;

import android.content.Context;

import com.hz.sdk.core.common.base.FormatLoadParams;
import com.hz.sdk.nexpress.api.HZNativeExpressListener;

public class NativeExpressLoadParams extends FormatLoadParams {
    public Context context;
    public HZNativeExpressListener listener;
}
