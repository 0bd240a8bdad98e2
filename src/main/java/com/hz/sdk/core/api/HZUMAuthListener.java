package com.hz.sdk.core.api;

import java.util.Map;

/**
 * Result of one doOauthVerify, getPlatformInfo or deleteOauth call.
 */
public interface HZUMAuthListener {

    void onComplete(int platform, Map<String, String> data);

    void onError(int platform, String errorMsg);
}
