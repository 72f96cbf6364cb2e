/*
 * Holds the resource id of the lib_cocos bool, not its value. Read the value through Resources.
 */
package config;

import com.alranix.crushSaga.R;

public abstract class LibConfig {
    public static int lib_cocos = R.bool.lib_cocos;
}
