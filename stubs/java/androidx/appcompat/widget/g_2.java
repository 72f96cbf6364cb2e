/*
 * Stand-in for AppCompat's checkbox under its renamed name: the real AppCompatCheckBox.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class g_2 extends AppCompatCheckBox {
    public g_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
