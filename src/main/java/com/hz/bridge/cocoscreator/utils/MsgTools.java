/*
 * Thin logging wrappers over LogUtils: plain messages go out at debug level, messages with a
 * throwable at error level.
 */
package com.hz.bridge.cocoscreator.utils;

import com.hz.sdk.core.utils.LogUtils;

/**
 * The bridge's log lines.
 */
public class MsgTools {

    public static void pirntMsg(String msg) {
        LogUtils.d(msg);
    }

    public static void pirntMsg(String msg, Throwable e) {
        LogUtils.e(msg, e);
    }
}
