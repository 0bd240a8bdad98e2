/*
 * Maps the JSON key "adcfg" to a configuration URL string.
 */
package com.hz.sdk.core.model.dto;

import com.hz.sdk.core.common.json.JField;
import com.hz.sdk.core.common.json.JObject;

public class SdkCommonInfo extends JObject {
    @JField(name = "adcfg")
    public String configUrl;
}
