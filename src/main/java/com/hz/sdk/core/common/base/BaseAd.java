package com.hz.sdk.core.common.base;

/**
 * An ad object that an adapter hands to the cache when it loads one.
 */
public class BaseAd {
}
