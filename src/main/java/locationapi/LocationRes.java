/*
 * Holds the generated resource id of the location debug boolean in a static field.
 */
package locationapi;

import com.alranix.crushSaga.R;

public abstract class LocationRes {
    public static int lib_location_debug = R.bool.lib_location_debug;
}
