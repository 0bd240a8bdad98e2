/*
 * Static entry point that passes lifecycle calls on to the ad-serving adapters held in the
 * AdServingManager singleton. init first lets the manager set itself up from the context, then
 * initializes each adapter with its app id. onRewardVideo and onFirstShow pass the matching event
 * to each adapter. Each method reads the set fresh on every call and does nothing when it is null
 * or empty.
 */
package com.hz.sdk.core.api;

import android.content.Context;

import com.hz.sdk.core.bll.AdServingManager;
import com.hz.sdk.core.model.dto.AdServingInfo;

import java.util.Set;

public class HZAdServing {

    public static void init(Context context) {
        // Runs before initAdServing so that the manager is set up before its adapter set is read.
        AdServingManager.getInstance().init(context);

        initAdServing(context);
    }

    public static void initAdServing(Context context) {
        Set<AdServingInfo> adServingInfoSet = AdServingManager.getInstance().getAdServingInfoSet();

        if (adServingInfoSet == null || adServingInfoSet.size() <= 0) {

            return;
        }
        for (AdServingInfo adServingInfo : adServingInfoSet) {

            adServingInfo.advertisingAdapter.init(context, adServingInfo.appId);
        }
    }

    public static void onRewardVideo() {
        Set<AdServingInfo> adServingInfoSet = AdServingManager.getInstance().getAdServingInfoSet();

        if (adServingInfoSet == null || adServingInfoSet.size() <= 0) {

            return;
        }

        for (AdServingInfo adServingInfo : adServingInfoSet) {

            adServingInfo.advertisingAdapter.onRewardVideo();
        }
    }

    public static void onFirstShow() {
        Set<AdServingInfo> adServingInfoSet = AdServingManager.getInstance().getAdServingInfoSet();

        if (adServingInfoSet == null || adServingInfoSet.size() <= 0) {

            return;
        }
        for (AdServingInfo adServingInfo : adServingInfoSet) {
            adServingInfo.advertisingAdapter.onFirstShow();
        }
    }
}
