/*
 * Builds and shows a non-cancelable alert dialog from a Builder's settings, inflating a custom
 * layout with a title, content and either two buttons or one accept button. Empty button texts
 * fall back to string resources. Each button click calls the builder's LifecycleListener and then
 * dismisses the dialog when the matching dismiss flag is set.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.LifecycleListener;
import app.res2.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;

public abstract class AlertDialogHelper {

    /**
     * Builder.context must be non-null, since both the dialog builder and the inflater use it.
     * Texts and singleButton are read now, but callback and the dismiss flags are read again on
     * each click, so later changes to the builder still take effect.
     */
    public static void show(Builder builder) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context);
        // Back presses and outside touches do not close the dialog, so it closes only when a
        // button's dismiss flag is true.
        dialogBuilder.setCancelable(false);
        View inflate = LayoutInflater.from(builder.context).inflate(LayoutIds.nf_alert_dialog, null);
        TextView txtTitle = inflate.findViewById(ViewIds.txtTitle);
        TextView txtContent = inflate.findViewById(ViewIds.txtContent);
        Button btnAccept = inflate.findViewById(ViewIds.btnAccept);
        Button btnAccept1 = inflate.findViewById(ViewIds.btnAccept1);
        Button btnCancel = inflate.findViewById(ViewIds.btnCancel);

        txtTitle.setText(builder.title);
        txtContent.setText(builder.content);

        // With singleButton, only btnAccept1 shows; otherwise cancel and accept show and
        // btnAccept1 is hidden.
        if (builder.singleButton) {
            btnCancel.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
            btnAccept1.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnAccept.setVisibility(View.VISIBLE);
            btnAccept1.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and an empty string alike, so an unset text falls back to
        // the resource string.
        if (TextUtils.isEmpty(builder.cancelText)) {
            btnCancel.setText(StringIds.lib_alert_cancel_title);
        } else {
            btnCancel.setText(builder.cancelText);
        }

        // acceptText labels both accept buttons, so the single-button layout shows the same label
        // as the two-button one.
        if (TextUtils.isEmpty(builder.acceptText)) {
            btnAccept.setText(StringIds.lib_alert_sure_title);
            btnAccept1.setText(StringIds.lib_alert_sure_title);
        } else {
            btnAccept.setText(builder.acceptText);
            btnAccept1.setText(builder.acceptText);
        }

        Dialog create = dialogBuilder.create();
        create.show();
        create.getWindow().setContentView(inflate);


        btnCancel.setOnClickListener(v -> onCancelClick(builder, create, v));
        // Both accept buttons share one handler, so accepting behaves the same in either layout.
        btnAccept.setOnClickListener(v -> onAcceptClick(builder, create, v));
        btnAccept1.setOnClickListener(v -> onAcceptClick(builder, create, v));
    }


    /**
     * Calls onAccepted before dismissing, so the listener runs while the dialog is still showing;
     * a null callback throws NullPointerException here.
     */
    private static void onAcceptClick(Builder builder, Dialog dialog, View view) {
        builder.callback.onAccepted();
        if (builder.dismissOnAccept) dialog.dismiss();
    }

    /**
     * The cancel button reports through onShown, then dismisses when dismissOnCancel is true.
     */
    private static void onCancelClick(Builder builder, Dialog dialog, View view) {
        builder.callback.onShown();
        if (builder.dismissOnCancel) dialog.dismiss();
    }

    /**
     * The public field values act as defaults: two buttons, with dismissal on both buttons unless
     * changed. Setters return the same builder for chaining, and the Boolean setters unbox their
     * argument, so passing null throws NullPointerException.
     */
    public static class Builder {

        public Context context;
        public LifecycleListener callback;
        public String title;
        public String content;
        public boolean singleButton = false;
        public boolean dismissOnAccept = true;
        public boolean dismissOnCancel = true;
        public String cancelText;
        public String acceptText;

        public Builder setCallback(LifecycleListener lifecycleListener) {
            this.callback = lifecycleListener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDismissOnCancel(Boolean dismissOnCancel) {
            this.dismissOnCancel = dismissOnCancel;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSingleButton(Boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public Builder setAcceptText(String text) {
            this.acceptText = text;
            return this;
        }

        public Builder setDismissOnAccept(Boolean dismissOnAccept) {
            this.dismissOnAccept = dismissOnAccept;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
