package com.hz.bridge.cocoscreator.utils;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * What the bridge takes from the engine: the game's current activity and its GL thread, where
 * scripts are evaluated.
 */
public class JSPluginUtil {

    /**
     * Null until the engine has an activity.
     */
    public static Activity getActivity() {
        return Cocos2dxHelper.getActivity();
    }

    public static void runOnGLThread(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }
}
