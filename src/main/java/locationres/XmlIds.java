/*
 * Holds the generated integer resource id lib_location_privacy_xml in a static field.
 */
package locationres;

import com.alranix.crushSaga.R;

public abstract class XmlIds {
    public static int lib_location_privacy_xml = R.integer.lib_location_privacy_xml;
}
