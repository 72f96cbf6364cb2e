/*
 * Hosts the feedback or privacy dialog in its own activity and finishes when that dialog goes
 * away. launchPrivacyDialog packs the privacy data into extras with a type marker. onCreate shows
 * PrivacyDialog when that marker is present, and FeedbackDialog in every other case. Privacy show
 * and dismiss events are passed on to a static listener that callers set beforehand. Feedback
 * results are not passed on anywhere.
 */
package com.xiaomi.xout;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class XTranspantActivity extends AppCompatActivity implements FeedbackDialog.FeedbackListener, PrivacyDialog.PrivacyDialogListener {

    /**
     * These are static; onDestroy clears them, so a finished activity is not kept through its
     * dialog.
     */
    private static FeedbackDialog feedbackDialog = null;
    private static PrivacyDialog privacyDialog = null;

    /**
     * Process-wide receiver for privacy events; set it before launching. onDestroy does not clear
     * it, so it outlives each activity instance.
     */
    private static XTranspantActivity.PrivacyDialogListener listener;

    public static void setListener(XTranspantActivity.PrivacyDialogListener listener) {
        XTranspantActivity.listener = listener;
    }

    /**
     * A null context does nothing. FLAG_ACTIVITY_NEW_TASK lets callers launch from a non-Activity
     * context.
     */
    public static void launchPrivacyDialog(Context context, String token,
                    String advertiserInfo, String privacyPolicy,
                    String textToken, String textAdvertiserInfo,
                    String textPrivacyPolicy, String textClose) {
        if (context != null) {
            Intent intent = new Intent(context, XTranspantActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(com.xiaomi.xout.PrivacyDialog.PRIVACY_DIALOG_TYPE_KEY, com.xiaomi.xout.PrivacyDialog.PRIVACY_DIALOG_TYPE);
            bundle.putString(com.xiaomi.xout.PrivacyDialog.TOKEN, token);
            bundle.putString(com.xiaomi.xout.PrivacyDialog.ADVERTISERINFO, advertiserInfo);
            bundle.putString(com.xiaomi.xout.PrivacyDialog.PRIVACYPOLICY, privacyPolicy);
            bundle.putString(com.xiaomi.xout.PrivacyDialog.TEXT_TOKEN, textToken);
            bundle.putString(com.xiaomi.xout.PrivacyDialog.TEXT_ADVERTISERINFO, textAdvertiserInfo);
            bundle.putString(com.xiaomi.xout.PrivacyDialog.TEXT_PRIVACYPOLICY, textPrivacyPolicy);
            bundle.putString(com.xiaomi.xout.PrivacyDialog.TEXT_CLOSE, textClose);

            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    @Override
    public void onFeedbackShown() {

    }

    @Override
    public void onFeedbackSubmitted(int feedback, String input) {

    }

    @Override
    public void onFeedbackDismissed() {
        // Closing the feedback dialog always ends this activity, whether it was submitted or
        // cancelled.
        finish();
    }

    @Override
    public void onPrivacyDialogShow() {
        if (listener != null) {
            listener.onPrivacyDialogShow();
        }
    }

    @Override
    public void onPrivacyDialogDismiss() {
        if (listener != null) {
            listener.onPrivacyDialogDismiss();
        }
        // Forwards first, then finishes, so the listener hears the dismissal while the activity is
        // still alive.
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change delivered here closes the activity and its dialog instead of
        // redrawing them.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String type = bundle.getString(PrivacyDialog.PRIVACY_DIALOG_TYPE_KEY);
            // Only an exact type match opens the privacy dialog; missing extras or any other type
            // fall through to feedback.
            if (PrivacyDialog.PRIVACY_DIALOG_TYPE.equals(type)) {
                String token = bundle.getString(PrivacyDialog.TOKEN);
                String advertiserInfo = bundle.getString(PrivacyDialog.ADVERTISERINFO);
                String privacyPolicy = bundle.getString(PrivacyDialog.PRIVACYPOLICY);

                String textToken = bundle.getString(PrivacyDialog.TEXT_TOKEN);
                String textAdvertiserInfo = bundle.getString(PrivacyDialog.TEXT_ADVERTISERINFO);
                String textPrivacyPolicy = bundle.getString(PrivacyDialog.TEXT_PRIVACYPOLICY);
                String textClose = bundle.getString(PrivacyDialog.TEXT_CLOSE);

                privacyDialog = new PrivacyDialog(this);
                // Data and the listener go in before show(), because PrivacyDialog binds its views
                // in onCreate during show().
                privacyDialog.setData(token, advertiserInfo, privacyPolicy,
                        textToken, textAdvertiserInfo, textPrivacyPolicy,
                        textClose, this);
                privacyDialog.show();
                return;
            }
        }
        feedbackDialog = new FeedbackDialog(this);
        // Set before show(), so onFeedbackShown and the dismiss callbacks reach this activity.
        feedbackDialog.setListener(this);
        feedbackDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feedbackDialog = null;
        privacyDialog = null;
    }

    /**
     * A separate type from PrivacyDialog.PrivacyDialogListener with the same method names; outside
     * callers implement this one.
     */
    public interface PrivacyDialogListener {
        void onPrivacyDialogDismiss();

        void onPrivacyDialogShow();
    }
}
