/*
 * Stand-in for Cocos2d-x's JS bridge: no JS engine runs here, so each script is printed and kept
 * in order for whoever inspects it.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> EVALUATED = new ArrayList<>();

    public static synchronized void evalString(String script) {
        System.out.println("JS eval: " + script);
        EVALUATED.add(script);
    }

    public static synchronized List<String> getEvaluated() {
        return new ArrayList<>(EVALUATED);
    }
}
