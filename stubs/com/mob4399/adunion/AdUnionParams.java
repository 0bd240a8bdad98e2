/*
 * Stand-in for the 4399 ad union SDK used by the m4399 adapters: the settings passed to
 * AdUnionSDK.init.
 */
package com.mob4399.adunion;

public class AdUnionParams {
    final String appId;
    final boolean debug;

    private AdUnionParams(Builder builder) {
        appId = builder.mAppId;
        debug = builder.mDebug;
    }

    public static class Builder {
        private final String mAppId;
        private boolean mDebug;

        public Builder(String appId) {
            mAppId = appId;
        }

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public AdUnionParams build() {
            return new AdUnionParams(this);
        }
    }
}
