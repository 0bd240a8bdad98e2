package com.hz.bridge.cocoscreator.utils;

import android.text.TextUtils;

import com.hz.sdk.core.api.AdError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The script functions that a listener JSON names by callback, such as
 * {"onRewardedVideoAdLoaded":"window.onVideoLoaded","onReward":"window.onVideoReward"}. A callback
 * the JSON names is sent as a call of its function, and one it does not name is not sent.
 */
public class JSCallbacks {

    private final JSONObject functions;

    /**
     * Null, empty or malformed JSON names no callback.
     */
    public JSCallbacks(String listenerJson) {
        JSONObject parsed = new JSONObject();
        if (!TextUtils.isEmpty(listenerJson)) {
            try {
                parsed = new JSONObject(listenerJson);
            } catch (JSONException e) {
                MsgTools.pirntMsg("listener json is not an object: " + listenerJson, e);
            }
        }
        functions = parsed;
    }

    /**
     * A listener of the given interface that sends each of its callbacks by the method's name. An
     * AdError argument is passed as its code and message, e.g. window.onFail("4001", "No Cache.").
     */
    @SuppressWarnings("unchecked")
    public <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                List<String> values = new ArrayList<>();
                for (Object arg : args == null ? new Object[0] : args) {
                    if (arg instanceof AdError) {
                        values.add(((AdError) arg).getErrCode());
                        values.add(((AdError) arg).getErrMsg());
                    } else {
                        values.add(String.valueOf(arg));
                    }
                }
                send(method.getName(), values.toArray(new String[0]));
                return null;
            }
        });
    }

    private void send(String callback, String... args) {
        String function = functions.optString(callback);
        if (!TextUtils.isEmpty(function)) {
            call(function, args);
        }
    }

    /**
     * Evaluates function("arg", ...); on the GL thread, each argument quoted as a string.
     */
    public static void call(String function, String... args) {
        StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            script.append(i > 0 ? ", " : "").append(JSONObject.quote(args[i]));
        }
        final String code = script.append(");").toString();

        JSPluginUtil.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(code);
            }
        });
    }
}
