/*
 * Stand-in for the Cocos engine's script bridge: evalString prints each script it is given, as the
 * script side would receive it, and keeps it in evaluated, in order.
 */
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static void evalString(String script) {
        System.out.println("[script] " + script);
        evaluated.add(script);
    }
}
