package com.hz.sdk.core.common.json;

/**
 * Base of the classes JSON.parseObject fills through their @JField fields.
 */
public class JObject {
}
