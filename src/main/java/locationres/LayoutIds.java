/*
 * Holds the generated layout ids of the two custom privacy toast layouts in static fields.
 */
package locationres;

import com.alranix.crushSaga.R;

public abstract class LayoutIds {
    public static int toast_custom_privacy = R.layout.toast_custom_privacy;
    public static int toast_custom_privacy2 = R.layout.toast_custom_privacy2;
}
