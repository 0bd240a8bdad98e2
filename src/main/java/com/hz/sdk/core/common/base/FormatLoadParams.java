package com.hz.sdk.core.common.base;

/**
 * Per-request values common to every format.
 */
public class FormatLoadParams {

    public boolean isRefresh;
}
