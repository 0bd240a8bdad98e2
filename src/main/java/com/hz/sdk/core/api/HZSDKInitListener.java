/*
 * Receives the outcome of HZSDK.init, with a message on failure.
 */
package com.hz.sdk.core.api;

public interface HZSDKInitListener {

    void onSuccess();

    void onFail(String errorMsg);
}
