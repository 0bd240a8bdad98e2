// Stand-in for the outside SDK class: only what TemplatePreloadTask calls, written from that caller.
package com.mintegral.msdk.base.utils;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
