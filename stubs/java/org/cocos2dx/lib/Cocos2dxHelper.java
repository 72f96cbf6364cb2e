/*
 * Stand-in for Cocos2d-x's Cocos2dxHelper: the GL thread is the main looper here.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static final Handler GL_THREAD = new Handler(Looper.getMainLooper());

    public static void runOnGLThread(Runnable runnable) {
        GL_THREAD.post(runnable);
    }
}
