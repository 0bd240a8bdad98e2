// Stand-in for the outside SDK class: only what TemplatePreloadTask calls, written from that caller.
package com.mintegral.msdk.base.entity;

public class CampaignEx {
    private final RewardTemplateMode rewardTemplateMode;

    public CampaignEx(RewardTemplateMode rewardTemplateMode) {
        this.rewardTemplateMode = rewardTemplateMode;
    }

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public static class RewardTemplateMode {
        private final String url;

        public RewardTemplateMode(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
