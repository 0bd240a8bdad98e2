package com.hz.bridge.cocoscreator.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * What the ad helpers share: one SDK ad of the format on the game's current activity, created by
 * the first load, whose listener sends the callbacks that the listener JSON names. Load and show
 * run on the UI thread; without an activity they do nothing, and before the first load isAdReady
 * answers false.
 */
public abstract class AdHelper<T> {
    protected T ad;
    private JSCallbacks callbacks;

    /**
     * Applied at the next load.
     */
    public void setAdListener(String listenerJson) {
        callbacks = new JSCallbacks(listenerJson);
    }

    protected abstract T create(Activity activity);

    /**
     * Gives the ad a listener from callbacks and starts its load.
     */
    protected abstract void load(T ad, JSCallbacks callbacks);

    protected abstract void show(T ad, Activity activity);

    protected abstract boolean isReady(T ad);

    protected void loadAd() {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    ad = create(JSPluginUtil.getActivity());
                }
                load(ad, callbacks);
            }
        });
    }

    protected void showAd() {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    show(ad, JSPluginUtil.getActivity());
                }
            }
        });
    }

    public boolean isAdReady() {
        return ad != null && isReady(ad);
    }

    protected static void onUiThread(Runnable action) {
        Activity activity = JSPluginUtil.getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    protected static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
