package app.ui;

import android.view.View;

import qh.ViewContext;

public abstract class ViewExtensions {
    /**
     * Lets the view take focus, also in touch mode.
     */
    public static void prepareFocus(View view, ViewContext viewContext) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
