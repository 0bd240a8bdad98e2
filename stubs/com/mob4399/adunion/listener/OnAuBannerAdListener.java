/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters.
 */
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View view);

    void onBannerFailed(String err);

    void onBannerClicked();

    void onBannerClosed();
}
