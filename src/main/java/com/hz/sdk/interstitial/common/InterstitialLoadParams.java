/*
 * Holds what an interstitial load needs beyond the shared FormatLoadParams: a Context and the
 * listener for its callbacks.
 */
package com.hz.sdk.interstitial.common;

import android.content.Context;

import com.hz.sdk.core.common.base.FormatLoadParams;
import com.hz.sdk.interstitial.api.HZInterstitialListener;

public class InterstitialLoadParams extends FormatLoadParams {
    public Context context;
    public HZInterstitialListener listener;
}
