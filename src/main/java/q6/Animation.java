package q6;

import android.transition.Visibility;

/**
 * A transition that animates a view as it appears or disappears.
 */
public abstract class Animation extends Visibility {
}
