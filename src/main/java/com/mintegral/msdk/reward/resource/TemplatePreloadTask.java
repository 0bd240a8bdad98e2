/*
 * Holds everything needed to preload one campaign's reward template and does the work as a
 * Runnable. When run, it logs a debug line, then passes its stored values, the template URL, a
 * zero argument, the cache entry for that URL and the manager's preload listener to a static
 * helper on the manager.
 */
package com.mintegral.msdk.reward.resource;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.LogUtil;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.download.TemplateResourceCache;
import com.mintegral.msdk.videocommon.setting.UnitSetting;

import java.util.List;

final class TemplatePreloadTask implements Runnable {

   final boolean useCache;
   final WindVaneWebView webView;
   final CampaignEx campaign;
   final List campaigns;
   final String unitId;
   final UnitSetting setting;
   final String requestId;
   final RewardCampaignsResourceManager manager;

   /**
    * Stores each argument as given, without null checks.
    */
   TemplatePreloadTask(RewardCampaignsResourceManager manager, boolean useCache, WindVaneWebView webView, CampaignEx campaign, List campaigns, String unitId, UnitSetting setting, String requestId) {
      this.manager = manager;
      this.useCache = useCache;
      this.webView = webView;
      this.campaign = campaign;
      this.campaigns = campaigns;
      this.unitId = unitId;
      this.setting = setting;
      this.requestId = requestId;
   }

   /**
    * The template URL is read twice, as the load target and as the cache key, and the cache is
    * checked when run executes, not at construction. A null campaign or template mode makes run
    * throw NullPointerException.
    */
   @Override
   public final void run() {
      LogUtil.debug("RewardCampaignsResourceManager_test", "开始预加载播放模板 55");
      // Preload the reward template, passing along any locally cached copy of it
      RewardCampaignsResourceManager.access$2600(this.manager, this.useCache, this.webView, this.campaign.getRewardTemplateMode().getUrl(), 0, this.campaign, this.campaigns, TemplateResourceCache.getInstance().get(this.campaign.getRewardTemplateMode().getUrl()), this.unitId, this.setting, this.requestId, this.manager.preloadListener);
   }
}
