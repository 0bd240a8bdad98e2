/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: the size, in dp, of a native
 * ad view.
 */
package com.mob4399.adunion.model;

public class NativeAdSize {
    private final int mWidth;
    private final int mHeight;

    public NativeAdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
