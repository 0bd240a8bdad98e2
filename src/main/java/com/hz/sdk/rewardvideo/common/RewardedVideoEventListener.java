/*
 * Per-show bridge between a CustomRewardVideoAdapter and the app-facing listener. Each event is
 * forwarded to the listener, then recorded with AdTrackManager against the adapter. It also tears
 * the adapter down on a play failure or a close, using the rewarded flag set by onReward to decide
 * when.
 */
package com.hz.sdk.rewardvideo.common;

import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.rewardvideo.api.HZRewardVideoListener;
import com.hz.sdk.rewardvideo.space.CustomRewardVideoAdapter;
import com.hz.sdk.rewardvideo.space.CustomRewardedVideoEventListener;

public class RewardedVideoEventListener implements CustomRewardedVideoEventListener {
    public HZRewardVideoListener listener;
    public CustomRewardVideoAdapter adapter;
    /**
     * Wall-clock milliseconds at which playback started. It stays 0 until
     * onRewardedVideoAdPlayStart runs.
     */
    public long playStartTime = 0;
    /**
     * Becomes true on the first onReward and stays true. Only onRewardedVideoAdClosed reads it.
     */
    public boolean rewarded;

    public RewardedVideoEventListener(CustomRewardVideoAdapter adapter, HZRewardVideoListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoAdPlayStart() {
        playStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart();
        }

        // The source event is tied to this adapter, while the space flow event uses the fixed
        // rewardedVideo key.
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_START);
        AdTrackManager.onAdSpaceFlowEvent("rewardedVideo", AdTrackManager.NODE_SHOW_FLOW_SHOW);
    }

    @Override
    public void onReward() {
        rewarded = true;
        if (listener != null) {
            listener.onReward();
        }

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_REWARD);
        AdTrackManager.onAdSpaceFlowEvent("rewardedVideo", AdTrackManager.NODE_SHOW_FLOW_REWARD);
    }

    @Override
    public void onRewardedVideoAdPlayEnd() {
        if (listener != null) {
            listener.onRewardedVideoAdPlayEnd();
        }

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_END);
    }

    @Override
    public void onRewardedVideoAdPlayFailed(String code, String error) {
        // The listener is told with error 4006; the adapter is torn down on the main thread.
        if (listener != null) {
            listener.onRewardedVideoAdPlayFailed(ErrorCode.getErrorCode("4006", code, error));
        }
        TaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                adapter.clearImpressionListener();
                adapter.destory();
            }
        });

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_FAIL);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (adapter != null) {
            if (rewarded) {
                try {
                    adapter.clearImpressionListener();
                    adapter.destory();
                } catch (Throwable e) {

                }
            } else {
                // For example, a user who closes at 10 s without a reward has
                // clearImpressionListener and destory run about 5 s later.
                TaskManager.getInstance().runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.clearImpressionListener();
                            adapter.destory();
                        } catch (Throwable e) {

                        }
                    }
                }, 5000);
            }

            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        }

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLOSE);
    }

    @Override
    public void onRewardedVideoAdPlayClicked() {
        if (listener != null) {
            listener.onRewardedVideoAdPlayClicked();
        }

        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLICK);
    }
}
