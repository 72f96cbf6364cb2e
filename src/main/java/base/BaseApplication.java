package base;

import android.app.Application;

/**
 * Base of the game's Application.
 */
public abstract class BaseApplication extends Application {
}
