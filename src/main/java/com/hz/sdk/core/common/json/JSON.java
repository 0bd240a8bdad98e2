package com.hz.sdk.core.common.json;

import com.hz.sdk.core.utils.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * Fills the public @JField fields of a JObject class: strings, and nested JObject classes from
 * nested objects. A key that is absent leaves its field null.
 */
public class JSON {

    /**
     * Returns null when the text is not a JSON object.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return parseObject(new JSONObject(json), clazz);
        } catch (Throwable t) {
            LogUtils.e("parse json fail", t);
            return null;
        }
    }

    public static <T> T parseObject(JSONObject jsonObject, Class<T> clazz) throws Exception {
        T object = clazz.newInstance();
        for (Field field : clazz.getFields()) {
            JField jField = field.getAnnotation(JField.class);
            if (jField == null || !jsonObject.has(jField.name())) {
                continue;
            }
            if (JObject.class.isAssignableFrom(field.getType())) {
                JSONObject child = jsonObject.optJSONObject(jField.name());
                field.set(object, child != null ? parseObject(child, field.getType()) : null);
            } else {
                field.set(object, jsonObject.optString(jField.name()));
            }
        }
        return object;
    }
}
