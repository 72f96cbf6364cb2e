/*
 * Holds the generated drawable id of the splash page image in a static field.
 */
package res;

import com.alranix.crushSaga.R;

public abstract class DrawableIds {
    public static int ic_splash_page = R.drawable.ic_splash_page;
}
