/*
 * A FrameLayout that loads a banner ad through the shared AdLoadManager, shows it centered, and
 * reloads it on a timer while the view is attached and visible. loadAd stops the timer and passes
 * innerListener to the manager. innerListener.onBannerLoaded reads the adapter from the "banner"
 * entry of AdCacheManager, places its view, restarts the timer and reports to the app's
 * HZBannerListener. If the ad arrives while the view cannot be shown, it stays in the cache and
 * onVisibilityChanged displays it later. The attached, windowVisibility and adShown flags are
 * shared by the lifecycle callbacks and innerListener, and together they decide whether
 * refreshTask stays posted on the main thread.
 */
package com.hz.sdk.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hz.sdk.banner.common.AdLoadManager;
import com.hz.sdk.banner.common.BannerEventListener;
import com.hz.sdk.banner.common.InnerBannerListener;
import com.hz.sdk.banner.space.CustomBannerAdapter;
import com.hz.sdk.core.api.AdError;
import com.hz.sdk.core.api.ErrorCode;
import com.hz.sdk.core.api.HZAdServing;
import com.hz.sdk.core.bll.AdCacheManager;
import com.hz.sdk.core.model.dto.AdCacheInfo;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.task.TaskManager;

public class HZBannerView extends FrameLayout {
    public static final String LOG_PREFIX = "[" + HZBannerView.class.getSimpleName() + "], ";

    /**
     * App callback, which may be null; every use checks it first.
     */
    public HZBannerListener bannerListener;

    /**
     * Shared singleton. If it is null, loadAd reports error "3001" and does not start a load.
     */
    public AdLoadManager loadManager;

    /**
     * Adapter whose view is currently placed. destroy releases it, and onVisibilityChanged checks
     * it when deciding whether a refresh is worth scheduling.
     */
    public CustomBannerAdapter bannerAdapter;

    /**
     * Flag of the most recent loadAd call. A deferred display in onVisibilityChanged reuses it to
     * pick between the refresh callback and the first-load callback.
     */
    public boolean isRefresh = false;
    public boolean attached = false;
    /**
     * Latest value from either setVisibility or onWindowVisibilityChanged, because both route
     * through onVisibilityChanged, so it may hold view visibility rather than window visibility.
     */
    public int windowVisibility = VISIBLE;
    /**
     * False when a load finished while the view could not be shown. This is what lets
     * onVisibilityChanged display the cached ad later.
     */
    public boolean adShown;

    /**
     * Milliseconds between the timer start and the next refresh load.
     */
    public long refreshInterval = 10000; // 刷新间隔 10秒
    /**
     * A single instance, so stopRefreshTimer removes exactly the Runnable that startRefreshTimer
     * posted.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadAd(true);
        }
    };

    public HZBannerView(Context context) {
        super(context);
        loadManager = AdLoadManager.getInstance(getContext());
    }

    public HZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadManager = AdLoadManager.getInstance(getContext());
    }

    public HZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadManager = AdLoadManager.getInstance(getContext());
    }

    public void setBannerAdListener(HZBannerListener listener) {
        this.bannerListener = listener;
    }

    public void destroy() {
        if (bannerAdapter != null) {
            bannerAdapter.destory();
        }
        // The cache key is the constant "banner", so this entry is the same one every banner view
        // reads.
        AdCacheManager.getInstance().removeAdCache("banner");
    }

    /**
     * First-load entry point: with isRefresh false, the app receives onBannerLoaded and
     * onBannerShow instead of the auto-refresh callbacks.
     */
    public void loadAd() {
        loadAd(false);
    }

    public InnerBannerListener innerListener = new InnerBannerListener() {
        @Override
        public void onBannerLoaded(boolean isRefresh) {
            LogUtils.i(LOG_PREFIX + "banner, onBannerLoaded(), isRefresh: " + isRefresh);
            CustomBannerAdapter bannerAdapter = null;
            // The loaded ad is not passed in; it is taken from the shared cache entry.
            AdCacheInfo cacheInfo = AdCacheManager.getInstance().getAdCache("banner");
            if (cacheInfo != null && cacheInfo.getBaseAdapter() instanceof CustomBannerAdapter) {
                bannerAdapter = (CustomBannerAdapter) cacheInfo.getBaseAdapter();
            }

            // A missing or non-banner cache entry becomes failure "2002", which also lets
            // onBannerFailed reschedule the timer.
            if (bannerAdapter == null) {
                onBannerFailed(isRefresh, ErrorCode.getErrorCode("2002", "", ""));
                return;
            }

            // The view is detached, hidden, or its window is hidden. The ad stays cached with
            // adShown false and no timer is restarted. Only a first load is reported, and a
            // refresh stays silent until onVisibilityChanged shows it.
            if (!isShowable() || getVisibility() != VISIBLE) {
                adShown = false;
                if (bannerListener != null && !isRefresh) {
                    bannerListener.onBannerLoaded();
                }
                return;
            }

            adShown = true;
            HZBannerView.this.bannerAdapter = bannerAdapter;
            View adView = bannerAdapter.getBannerView();
            if (adView == null) {
                onBannerFailed(isRefresh, ErrorCode.getErrorCode("4001", "", ""));
                return;
            }

            // If the view is already a child, only the children before it are removed. Counting
            // down keeps the lower indices valid: for index 2 it removes index 1, then index 0.
            // Otherwise every child is replaced.
            int index = indexOfChild(adView);
            if (index < 0) {
                removeAllViews();
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                // A View can have only one parent, and addView throws if it is still attached
                // elsewhere.
                if (adView.getParent() != null && adView.getParent() != HZBannerView.this) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView.setLayoutParams(layoutParams);
                addView(adView, layoutParams);
            } else {
                for (int i = index - 1; i >= 0; i--) {
                    removeViewAt(i);
                }
            }

            // The timer restarts only after a successful display, so the next refresh comes
            // refreshInterval after this ad appears.
            startRefreshTimer(refreshTask);
            // A new event listener is made for each display, so clicks and closes carry the
            // isRefresh value of the load that produced this ad.
            bannerAdapter.setEventListener(new BannerEventListener(innerListener, bannerAdapter, isRefresh));

            if (bannerListener != null) {
                if (isRefresh) {
                    bannerListener.onBannerAutoRefreshed();
                } else {
                    bannerListener.onBannerLoaded();
                    bannerListener.onBannerShow();
                }
            }
        }

        @Override
        public void onBannerFailed(final boolean isRefresh, final AdError adError) {
            LogUtils.i(LOG_PREFIX + "banner, onBannerFailed(), isRefresh: " + isRefresh + ", adError: "
                    + adError.printStackTrace());
            // Posted to the main thread so listener calls and timer scheduling happen there
            // whatever thread reported the failure.
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerListener != null) {
                        if (isRefresh) {
                            bannerListener.onBannerAutoRefreshFail(adError);
                        } else {
                            bannerListener.onBannerFailed(adError);
                        }
                    }
                    // A failed load is retried after refreshInterval, but only while the view can
                    // be shown and no other load is running.
                    if (loadManager == null || !isShowable() || getVisibility() != VISIBLE) {
                        return;
                    }
                    if (loadManager != null && !loadManager.isLoading()) {
                        startRefreshTimer(refreshTask);
                    }
                }
            });
        }

        @Override
        public void onBannerClicked(boolean isRefresh, CustomBannerAdapter adapter) {
            LogUtils.i(LOG_PREFIX + "banner, onBannerClicked(), isRefresh: " + isRefresh);
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerListener != null) {
                        bannerListener.onBannerClicked();
                    }
                }
            });
        }

        @Override
        public void onBannerShow(boolean isRefresh) {
            LogUtils.i(LOG_PREFIX + "banner, onBannerShow(), isRefresh: " + isRefresh);
            // The app's onBannerShow is not sent from here; onBannerLoaded and onVisibilityChanged
            // send it when they place the view.
            HZAdServing.onFirstShow();
        }

        @Override
        public void onBannerClose(boolean isRefresh, CustomBannerAdapter adapter) {
            LogUtils.i(LOG_PREFIX + "banner, onBannerClose(), isRefresh: " + isRefresh);
            TaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerListener != null) {
                        bannerListener.onBannerClose();
                    }
                }
            });
        }
    };

    private boolean isShowable() {
        // Does not read getVisibility(); callers check it separately.
        return attached && windowVisibility == VISIBLE;
    }

    public void loadAd(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (loadManager == null) {
            innerListener.onBannerFailed(isRefresh, ErrorCode.getErrorCode("3001", "", ""));
            return;
        }
        // Cancels the pending refresh so a manual load and a timer load do not overlap.
        // innerListener restarts the timer after a display or a failure.
        stopRefreshTimer(refreshTask);
        loadManager.startLoadAd(getContext(), this, isRefresh, innerListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Attaching again does not restart refresh; only focus or visibility changes do.
        stopRefreshTimer(refreshTask);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Sends view visibility through the same handler as window visibility.
        onVisibilityChanged(visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Unlike onVisibilityChanged, this does not check whether an ad exists before starting the
        // timer. Any failed condition stops it.
        if (windowVisibility == VISIBLE && attached && getVisibility() == VISIBLE && hasWindowFocus) {
            // 获得焦点 开启刷新
            if (loadManager != null && !loadManager.isLoading()) {
                // 未请求广告 才可以开启刷新
                startRefreshTimer(refreshTask);
            }
        } else {
            // 失去焦点 关闭刷新
            if (loadManager != null) {
                stopRefreshTimer(refreshTask);
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        onVisibilityChanged(visibility);
    }

    // Visibility 或 WindowVisibility 发生变化时
    private void onVisibilityChanged(int visibility) {
        windowVisibility = visibility;

        if (loadManager == null) {
            return;
        }

        // getVisibility() is checked as well, because the argument may be window visibility.
        if (visibility == VISIBLE && attached && getVisibility() == VISIBLE) {
            // An ad that was loaded while hidden is still waiting in this entry.
            AdCacheInfo cache = AdCacheManager.getInstance().getAdCache("banner");
            CustomBannerAdapter adapter = null;
            if (cache != null && cache.getBaseAdapter() instanceof CustomBannerAdapter) {
                adapter = (CustomBannerAdapter) cache.getBaseAdapter();
            }

            // 有可显示的广告时开启刷新
            if (!(adapter == null && bannerAdapter == null)
                    && loadManager != null && !loadManager.isLoading()) {

                // 未请求广告 才可以开启刷新
                startRefreshTimer(refreshTask);
            }

            // 显示广告
            if (!adShown && isShowable() && adapter != null) {
                if (getVisibility() != VISIBLE) {
                    return;
                }
                // Counts each deferred display on the cache entry.
                cache.setShowTime(cache.getShowTime() + 1);
                View view = adapter.getBannerView();
                if (view == null) {
                    innerListener.onBannerFailed(isRefresh, ErrorCode.getErrorCode("4001", "", ""));
                    return;
                }
                if (view.getParent() != null && view.getParent() != HZBannerView.this) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Assigned before the view is placed, so the event listener below receives this
                // same adapter. The view is then placed by the same replace-or-trim logic as in
                // onBannerLoaded.
                bannerAdapter = adapter;
                int index = indexOfChild(view);
                if (index < 0) {
                    removeAllViews();
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    view.setLayoutParams(layoutParams);
                    addView(view, layoutParams);
                } else {
                    for (int i = index - 1; i >= 0; i--) {
                        removeViewAt(i);
                    }
                }
                adapter.setEventListener(new BannerEventListener(innerListener, bannerAdapter, isRefresh));
                // A deferred first load sends only onBannerShow, because the hidden branch of
                // onBannerLoaded already sent onBannerLoaded. A deferred refresh sends
                // onBannerAutoRefreshed.
                if (bannerListener != null) {
                    if (isRefresh) {
                        bannerListener.onBannerAutoRefreshed();
                    } else {
                        bannerListener.onBannerShow();
                    }
                }
                // Prevents later visibility events from placing the same ad again.
                adShown = true;
            }
        } else {
            // Any hidden or detached state cancels the pending refresh.
            stopRefreshTimer(refreshTask);
        }
    }

    private void startRefreshTimer(Runnable runnable) {
        // 开启刷新
        stopRefreshTimer(runnable);
        LogUtils.e("[\u6a2a\u5e45], \u5f00\u59cb\u8ba1\u65f6\u5237\u65b0==========");
        TaskManager.getInstance().runOnMainThreadDelayed(runnable, refreshInterval);
    }

    private void stopRefreshTimer(Runnable runnable) {
        // 停止刷新
        LogUtils.e("[\u6a2a\u5e45], \u505c\u6b62\u8ba1\u65f6\u5237\u65b0==========");
        TaskManager.getInstance().removeMainThreadRunnable(runnable);
    }
}
