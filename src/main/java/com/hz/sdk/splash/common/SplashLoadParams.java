/*
 * Holds a splash load's Activity, its container ViewGroup, and the listener for its callbacks.
 */
package com.hz.sdk.splash.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.hz.sdk.core.common.base.FormatLoadParams;
import com.hz.sdk.splash.api.HZSplashAdListener;

public class SplashLoadParams extends FormatLoadParams {
    public Activity activity;
    public ViewGroup containerView;
    public HZSplashAdListener callbackListener;
}
