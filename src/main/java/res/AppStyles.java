/*
 * Holds the generated id of the Material checkbox widget style in a static field.
 */
package res;

import com.alranix.crushSaga.R;

public abstract class AppStyles {
    public static int Widget_MaterialComponents_CompoundButton_CheckBox = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
}
