/*
 * Holds one banner load request: context, callback and target view, plus inherited fields such as
 * isRefresh.
 */
package com.hz.sdk.banner.common;

import android.content.Context;

import com.hz.sdk.banner.api.HZBannerView;
import com.hz.sdk.core.common.base.FormatLoadParams;

public class BannerLoadParams extends FormatLoadParams {

    public Context context;

    public InnerBannerListener listener;

    public HZBannerView bannerView;
}
