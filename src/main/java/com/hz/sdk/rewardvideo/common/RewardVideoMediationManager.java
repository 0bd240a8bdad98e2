/*
 * Turns the common mediation manager's load outcomes into HZRewardVideoListener calls: a load
 * becomes onRewardedVideoAdLoaded and a failure passes its AdError to onRewardedVideoAdFailed. The
 * listener is set through setCallbackListener and cleared by removeFormatCallback. Each forward
 * checks for null first, so an outcome that arrives after removal, or before any listener is set,
 * is dropped without error.
 */
package com.hz.sdk.rewardvideo.common;

import android.content.Context;

import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.HZBaseAdAdapter;
import com.hz.sdk.core.common.base.CommonMediationManager;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;

/**
 * Carries one load's callbacks; no extra adapter preparation is needed for this format.
 */
public class RewardVideoMediationManager extends CommonMediationManager {

    public HZRewardVideoListener listener;

    public RewardVideoMediationManager(Context context) {
        super(context);
    }

    @Override
    public void prepareFormatAdapter(HZBaseAdAdapter adapter) {
    }

    @Override
    public void onDevelopLoaded() {
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onDeveloLoadFail(AdError error) {
        if (listener != null) {
            listener.onRewardedVideoAdFailed(error);
        }
    }

    public void setCallbackListener(HZRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeFormatCallback() {
        this.listener = null;
    }
}
