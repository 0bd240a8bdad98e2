/*
 * Adds the context and app listener of one full-screen video load to the shared refresh flag.
 */
package com.hz.sdk.fullvideo.common;

import android.content.Context;

import com.hz.sdk.core.common.base.FormatLoadParams;
import com.hz.sdk.fullvideo.api.HZFullScreenVideoListener;

public class FullScreenVideoLoadParams extends FormatLoadParams {
    public Context context;
    public HZFullScreenVideoListener listener;
}
