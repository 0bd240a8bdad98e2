package com.hz.bridge.cocoscreator.nativeexpress;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hz.bridge.cocoscreator.utils.AdHelper;
import com.hz.bridge.cocoscreator.utils.JSCallbacks;
import com.hz.sdk.nexpress.api.HZNativeExpress;
import com.hz.sdk.nexpress.api.HZNativeExpressListener;

/**
 * Show puts a container on the activity, at the place the direction names, and shows the ad in
 * it; remove takes the container away.
 */
public class NativeExpressHelper extends AdHelper<HZNativeExpress> {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;

    private int direction;
    private FrameLayout container;

    public void loadNativeExpress() {
        loadAd();
    }

    /**
     * At the bottom of the screen.
     */
    public void showNativeExpress() {
        showNativeExpress(DIRECTION_BOTTOM);
    }

    /**
     * DIRECTION_TOP and DIRECTION_BOTTOM put the ad at that edge of the screen, any other value in
     * its centre.
     */
    public void showNativeExpress(int direction) {
        this.direction = direction;
        showAd();
    }

    public void removeNativeExpress() {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                removeContainer();
            }
        });
    }

    @Override
    protected HZNativeExpress create(Activity activity) {
        return new HZNativeExpress(activity);
    }

    @Override
    protected void load(HZNativeExpress nativeExpress, JSCallbacks callbacks) {
        nativeExpress.setAdListener(callbacks.listener(HZNativeExpressListener.class));
        nativeExpress.load();
    }

    @Override
    protected void show(HZNativeExpress nativeExpress, Activity activity) {
        removeContainer();
        int gravity = Gravity.CENTER_HORIZONTAL | (direction == DIRECTION_TOP ? Gravity.TOP
                : direction == DIRECTION_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
        container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        nativeExpress.show(activity, container);
    }

    @Override
    protected boolean isReady(HZNativeExpress nativeExpress) {
        return nativeExpress.isAdReady();
    }

    private void removeContainer() {
        if (container != null) {
            detach(container);
            container = null;
        }
    }
}
