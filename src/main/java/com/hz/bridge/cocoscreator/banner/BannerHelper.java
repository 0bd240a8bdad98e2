package com.hz.bridge.cocoscreator.banner;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hz.bridge.cocoscreator.utils.AdHelper;
import com.hz.bridge.cocoscreator.utils.JSCallbacks;
import com.hz.sdk.banner.api.HZBannerListener;
import com.hz.sdk.banner.api.HZBannerView;
import com.hz.sdk.core.bll.AdCacheManager;

/**
 * The banner view is created by the first load and kept until remove() takes it off the activity
 * and destroys it. Show puts it on the activity, visible, at the place asked for.
 */
public class BannerHelper extends AdHelper<HZBannerView> {
    public static final int POSITION_TOP = 0;
    public static final int POSITION_BOTTOM = 1;

    private FrameLayout.LayoutParams params;

    public void loadBanner() {
        loadAd();
    }

    /**
     * At the bottom of the screen.
     */
    public void showBannerWithPosition(String slotId) {
        showBannerWithPosition(slotId, POSITION_BOTTOM);
    }

    /**
     * POSITION_TOP puts the banner at the top of the screen, any other value at the bottom.
     */
    public void showBannerWithPosition(String slotId, int position) {
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | (position == POSITION_TOP ? Gravity.TOP : Gravity.BOTTOM));
        showAd();
    }

    /**
     * The script passes the rect in slotId as "left top right bottom" in pixels; text of any other
     * form shows the banner at the bottom.
     */
    public void showBannerWithRect(String slotId) {
        Rect rect = Rect.unflattenFromString(slotId);
        if (rect == null) {
            showBannerWithPosition(slotId);
            return;
        }
        params = new FrameLayout.LayoutParams(rect.width(), rect.height(), Gravity.TOP | Gravity.LEFT);
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        showAd();
    }

    public void hideBanner() {
        setVisibility(View.GONE);
    }

    public void reshowBanner() {
        setVisibility(View.VISIBLE);
    }

    private void setVisibility(final int visibility) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad.setVisibility(visibility);
                }
            }
        });
    }

    public void removeBanner() {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    detach(ad);
                    ad.destroy();
                    ad = null;
                }
            }
        });
    }

    @Override
    protected HZBannerView create(Activity activity) {
        return new HZBannerView(activity);
    }

    @Override
    protected void load(HZBannerView bannerView, JSCallbacks callbacks) {
        bannerView.setBannerAdListener(callbacks.listener(HZBannerListener.class));
        bannerView.loadAd();
    }

    @Override
    protected void show(HZBannerView bannerView, Activity activity) {
        detach(bannerView);
        activity.addContentView(bannerView, params);
        // Made visible even if hidden before; a loaded ad that waits in the cache shows now.
        bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isReady(HZBannerView bannerView) {
        return AdCacheManager.getInstance().getAdCache("banner") != null;
    }
}
