/*
 * Relays playback events from one full-screen video adapter to the app's listener and reports each
 * event to AdTrackManager. When play ends by close or by failure, it tears the adapter down. The
 * rewarded flag links two callbacks: onReward sets it, and onFullScreenVideoAdClosed reads it to
 * choose between destroying the adapter at once or after 5000 ms on the main thread.
 * AdLoadManager.show creates one of these for each show call.
 */
package com.hz.sdk.fullvideo.common;

import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.bll.AdTrackManager;
import com.hz.sdk.core.utils.task.TaskManager;
import com.hz.sdk.fullvideo.api.HZFullScreenVideoListener;
import com.hz.sdk.fullvideo.space.CustomFullScreenVideoAdapter;
import com.hz.sdk.fullvideo.space.CustomFullScreenVideoEventListener;

public class FullScreenVideoEventListener implements CustomFullScreenVideoEventListener {
    public CustomFullScreenVideoAdapter adapter = null;
    public HZFullScreenVideoListener listener = null;
    /**
     * Set to true only by onReward, and read only when the ad closes.
     */
    public boolean rewarded = false;
    /**
     * Wall-clock milliseconds recorded when play starts.
     */
    public long playStartTime;

    public FullScreenVideoEventListener(CustomFullScreenVideoAdapter adapter, HZFullScreenVideoListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onFullScreenVideoAdClosed() {
        // If the adapter is null, a close does nothing at all; the app listener is not notified
        // either.
        if (adapter != null) {
            if (rewarded) {
                // Any error from teardown is swallowed, so the app's close callback and the close
                // tracking event still run.
                try {
                    adapter.clearImpressionListener();
                    adapter.destory();
                } catch (Throwable e) {
                }
            } else {
                // 未获得奖励时延迟销毁适配器
                TaskManager.getInstance().runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.clearImpressionListener();
                            adapter.destory();
                        } catch (Throwable e) {
                        }
                    }
                }, 5000L);

            }

            // The app hears about the close only after teardown has run (rewarded) or has been
            // scheduled (not rewarded).
            if (listener != null) {
                listener.onFullScreenVideoAdClosed();
            }
            AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLOSE);
        }
    }

    @Override
    public void onFullScreenVideoAdPlayClicked() {
        if (listener != null) {
            listener.onFullScreenVideoAdPlayClicked();
        }
        // The click is tracked even when no app listener is set.
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_CLICK);
    }

    @Override
    public void onFullScreenVideoAdPlayEnd() {
        if (listener != null) {
            listener.onFullScreenVideoAdPlayEnd();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_END);
    }

    @Override
    public void onFullScreenVideoAdPlayFailed(String code, String msg) {
        // The app listener is told with error 4006; the adapter is destroyed on the main thread.
        if (listener != null) {
            listener.onFullScreenVideoAdPlayFailed(ErrorCode.getErrorCode("4006", code, msg));
        }
        // Teardown is posted to the main thread, so the play-fail tracking event below can run
        // before the adapter is destroyed.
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
    public void onFullScreenVideoAdPlayStart() {
        // The timestamp is stored before the app is notified.
        playStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onFullScreenVideoAdPlayStart();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_PLAY_START);
        AdTrackManager.onAdSpaceFlowEvent("fullVideo", AdTrackManager.NODE_SHOW_FLOW_SHOW);
    }

    @Override
    public void onReward() {
        // The flag is set before the app's onReward runs, so a close arriving later takes the
        // immediate-teardown path.
        rewarded = true;
        if (listener != null) {
            listener.onReward();
        }
        AdTrackManager.onAdSourceEvent(adapter, AdTrackManager.NODE_SOURCE_REWARD);
        AdTrackManager.onAdSpaceFlowEvent("fullVideo", AdTrackManager.NODE_SHOW_FLOW_REWARD);
    }
}
