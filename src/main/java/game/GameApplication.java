/*
 * Application base whose attachBaseContext installs the context loader right after the base
 * context is attached.
 */
package game;

import android.content.Context;

import base.BaseApplication;
import loader.ContextLoader;

public abstract class GameApplication extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the loader sees an application with its base
        // context already set.
        ContextLoader.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
