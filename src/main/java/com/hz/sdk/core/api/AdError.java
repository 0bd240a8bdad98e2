package com.hz.sdk.core.api;

/**
 * An SDK error code and message, with the network's own code and message when a network caused it.
 */
public class AdError {

    public String errCode;
    public String errMsg;
    public String platformCode;
    public String platformMsg;

    public AdError(String errCode, String errMsg, String platformCode, String platformMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMsg;
    }

    /**
     * Returns the error as one line of text; nothing is printed.
     */
    public String printStackTrace() {
        return "code: " + errCode + ", msg: " + errMsg + ", platformCode: " + platformCode
                + ", platformMsg: " + platformMsg;
    }
}
