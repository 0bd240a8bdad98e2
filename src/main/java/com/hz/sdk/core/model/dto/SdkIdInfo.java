/*
 * Holds the app key, app ID and the ID of each ad slot type, each read from its own snake_case
 * JSON key through the JField mapping of the JObject base class.
 */
package com.hz.sdk.core.model.dto;

import com.hz.sdk.core.common.json.JField;
import com.hz.sdk.core.common.json.JObject;

public class SdkIdInfo extends JObject {

    @JField(name = "app_key")
    public String appKey;

    @JField(name = "app_id")
    public String appId;

    @JField(name = "splash_id")
    public String splashId;
    
    @JField(name = "video_id")
    public String rewardedVideoId;
    
    @JField(name = "banner_id")
    public String bannerId;
    
    @JField(name = "interstitial_id")
    public String interstitialId;
    
    @JField(name = "full_video_id")
    public String fullVideoId;
    
    @JField(name = "native_id")
    public String nativeId;
    
    @JField(name = "native_express_id")
    public String nativeExpressId;
}
