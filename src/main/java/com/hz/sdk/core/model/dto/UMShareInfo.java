/*
 * Reads share settings from JSON: a top-level appId plus a nested "wechat" object that carries its
 * own appId and appSecret.
 */
package com.hz.sdk.core.model.dto;

import com.hz.sdk.core.common.json.JField;
import com.hz.sdk.core.common.json.JObject;

/**
 * UM分享配置
 */

public class UMShareInfo extends JObject {

    @JField(name = "appId")
    public String appId;

    @JField(name = "wechat")
    public UMShareWeChatInfo weChatInfo;

    /**
     * Parsed from the object stored under the "wechat" key of the outer JSON.
     */
    public static class UMShareWeChatInfo extends JObject {
        @JField(name = "appId")
        public String appId;

        @JField(name = "appSecret")
        public String appSecret;
    }

}
