/*
 * Stand-in for Material Components' MaterialResources under its renamed name: a colour
 * attribute as a ColorStateList.
 */
package ya;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class c_2 {
    private c_2() {
    }

    public static ColorStateList a(Context context, TypedArray attributes, int index) {
        return attributes.getColorStateList(index);
    }
}
