/*
 * Static facade that forwards share and login calls to the one HZBaseShareAdapter held in the
 * HZUMShareManger singleton. init lets the manager set up from a context. Every other method looks
 * the adapter up fresh on each call. When there is no adapter, each method does nothing or returns
 * a default: false for the boolean checks and an empty string for local platform info. Otherwise
 * results and listener callbacks come straight from the adapter.
 */
package com.hz.sdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hz.sdk.core.bll.HZUMShareManger;

public class HZUMShare {

    public static void init(Context context) {

        // Call this before the other methods; while the manager has no adapter, they all take
        // their no-adapter path.
        HZUMShareManger.getInstance().init(context);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return;
        }

        shareAdapter.onSaveInstanceState(activity, outState);
    }

    /**
     * With no adapter the listener is never called, so a caller waiting on it gets no failure
     * callback.
     */
    public static void doOauthVerify(Activity activity, int platform, HZUMAuthListener umAuthListener) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return;
        }

        shareAdapter.doOauthVerify(activity, platform, umAuthListener);
    }

    public static void getPlatformInfo(Activity activity, int platform, HZUMAuthListener umAuthListener) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return;
        }

        shareAdapter.getPlatformInfo(activity, platform, umAuthListener);
    }

    public static void deleteOauth(Activity activity, int platform, HZUMAuthListener umAuthListener) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return;
        }

        shareAdapter.deleteOauth(activity, platform, umAuthListener);
    }

    /**
     * A missing adapter gives false, the same as an unauthorized platform, so callers cannot tell
     * the two cases apart.
     */
    public static boolean isAuthorize(Activity activity, int platform) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return false;
        }

        return shareAdapter.isAuthorize(activity, platform);
    }

    /**
     * Gives "" rather than null when there is no adapter. An adapter's own result is passed
     * through as is.
     */
    public static String getLocalPlatformInfo(int platform) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return "";
        }

        return shareAdapter.getLocalPlatformInfo(platform);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return;
        }

        shareAdapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static boolean isInstall(Activity activity, int platform) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return false;
        }

        return shareAdapter.isInstall(activity, platform);
    }

    public static void release(Activity activity) {

        HZBaseShareAdapter shareAdapter = HZUMShareManger.getInstance().getShareAdapter();

        if (shareAdapter == null) {

            return;
        }

        shareAdapter.release(activity);
    }
}
