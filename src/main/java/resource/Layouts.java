/*
 * Holds the generated layout ids of the feedback dialog and the privacy dialog in static fields.
 */
package resource;

import com.alranix.crushSaga.R;

public abstract class Layouts {
    public static int dialog_feedback_layout = R.layout.dialog_feedback_layout;
    public static int dialog_privacy_layout = R.layout.dialog_privacy_layout;
}
