// Stand-in for the outside SDK class: only what TemplatePreloadTask calls, written from that caller.
package com.mintegral.msdk.reward.resource;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.LogUtil;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.setting.UnitSetting;

import java.util.List;

public class RewardCampaignsResourceManager {
    Object preloadListener;

    /**
     * Preloads no template: it only logs what it was asked to load.
     */
    static void access$2600(RewardCampaignsResourceManager manager, boolean useCache, WindVaneWebView webView, String templateUrl, int index, CampaignEx campaign, List campaigns, String cachedTemplate, String unitId, UnitSetting setting, String requestId, Object listener) {
        LogUtil.debug("RewardCampaignsResourceManager", "preload template: " + templateUrl + ", unitId: " + unitId + ", requestId: " + requestId + ", cached: " + (cachedTemplate != null));
    }
}
