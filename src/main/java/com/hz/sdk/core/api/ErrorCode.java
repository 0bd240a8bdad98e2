package com.hz.sdk.core.api;

/**
 * The SDK's error codes. Each code has a fixed message; the network's code and message travel
 * beside it.
 */
public class ErrorCode {

    public static AdError getErrorCode(String code, String platformCode, String platformMsg) {
        return new AdError(code, getMessage(code), platformCode, platformMsg);
    }

    private static String getMessage(String code) {
        switch (code) {
            case "2001":
                return "No ad within the splash timeout.";
            case "2002":
                return "Ad adapter is null.";
            case "3001":
                return "Load manager is null.";
            case "4001":
                return "Ad load failed or no cache.";
            case "4006":
                return "Video play error.";
            case "9999":
                return "SDK is not initialised.";
            default:
                return "Unknown error.";
        }
    }
}
