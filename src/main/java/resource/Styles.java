/*
 * Holds the generated style id of the dialog animation in a static field.
 */
package resource;

import com.alranix.crushSaga.R;

public abstract class Styles {
    public static int dialogAnimation = R.style.dialogAnimation;
}
