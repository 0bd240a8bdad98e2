package com.hz.bridge.cocoscreator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hz.sdk.SdkTestCase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;

/**
 * The SDK is up on the shipped assets, the engine holds the test's activity, and the bridges
 * start without the helpers and listener JSON of earlier tests.
 */
public abstract class BridgeTestCase extends SdkTestCase {

    @Before
    public void resetBridge() throws Exception {
        for (Class<?> bridge : new Class<?>[]{HZBannerJSBridge.class, HZInterstitialJSBridge.class,
                HZFullVideoJSBridge.class, HZRewardVideoJSBridge.class, HZNativeExpressJSBridge.class,
                HZUMShareJSBridge.class}) {
            for (Field field : bridge.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Cocos2dxHelper.setActivity(activity);
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        initSdk();
    }

    /**
     * What evalString has received, once the GL thread (the main looper) has run.
     */
    protected static List<String> scripts() {
        idle();
        return new ArrayList<>(Cocos2dxJavascriptJavaBridge.evaluated);
    }

    /**
     * The views that the activity's content holds beside the test's own container.
     */
    protected List<View> onScreen() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) != content) {
                views.add(root.getChildAt(i));
            }
        }
        return views;
    }

    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
