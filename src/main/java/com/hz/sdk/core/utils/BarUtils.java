package com.hz.sdk.core.utils;

import android.content.res.Resources;

public class BarUtils {
    /**
     * Returns the system "status_bar_height" dimen in pixels, or 0 if the system has none.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId == 0) {
            return 0;
        }
        return resources.getDimensionPixelSize(resourceId);
    }
}
