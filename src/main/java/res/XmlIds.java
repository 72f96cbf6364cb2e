/*
 * Holds the generated XML id of the remote config defaults in a static field.
 */
package res;

import com.alranix.crushSaga.R;

public abstract class XmlIds {
    public static int remote_config_defaults = R.xml.remote_config_defaults;
}
