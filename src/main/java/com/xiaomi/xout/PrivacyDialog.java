/*
 * Shows a bottom privacy sheet with up to three links, an advertiser-info URL, a copyable token
 * and a privacy-policy URL, plus a close text. setData must be called before show(), because
 * onCreate binds the views from those fields. The advertiser and token rows appear only when their
 * value is non-empty and PrivacyConfig.isDetailEnabled returns true. The policy row needs only a
 * non-empty URL. Show and dismiss events are forwarded to the listener.
 */
package com.xiaomi.xout;

import config.PrivacyConfig;
import resource.Id;
import resource.Layouts;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class PrivacyDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Bundle keys and the type marker that XTranspantActivity uses to carry setData's arguments
     * through an Intent.
     */
    public static final String PRIVACY_DIALOG_TYPE_KEY = "dialog_type";

    public static final String PRIVACY_DIALOG_TYPE = "privacy";

    public static final String TOKEN = "token";

    public static final String ADVERTISERINFO = "advertiser_info";

    public static final String PRIVACYPOLICY = "privacy_policy";

    public static final String TEXT_TOKEN = "text_token";

    public static final String TEXT_ADVERTISERINFO = "text_advertiser_info";

    public static final String TEXT_PRIVACYPOLICY = "text_privacy_policy";

    public static final String TEXT_CLOSE = "text_close";

    private String token, advertiserInfo, privacyPolicy;
    private String tokenText, advertiserInfoText, privacyPolicyText, closeText;

    private PrivacyDialogListener listener;

    public interface PrivacyDialogListener {
        void onPrivacyDialogShow();

        void onPrivacyDialogDismiss();
    }

    public PrivacyDialog(Context context) {
        this(context, 0);
    }

    public PrivacyDialog(Context context, int theme) {super(context, theme);}

    /**
     * Null context or an empty text does nothing; otherwise the text replaces the primary clip
     * under the label "privacy_token".
     */
    private void copyToClipboard(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("privacy_token", text);
        clipboard.setPrimaryClip(clip);
    }

    private void bindViews() {
        // One flag gates both the advertiser and token rows; the policy and close rows ignore it.
        boolean logInPerson = PrivacyConfig.isDetailEnabled(getContext());


        TextView textViewClose = findViewById(Id.close);

        // Close is always visible and clickable, whatever the data.
        textViewClose.setText(closeText);
        textViewClose.setOnClickListener(this);

        TextView textViewAdvertiserInfo = findViewById(Id.advertiser_info);
        // A hidden row gets no click listener, so onClick only sees rows that are shown.
        if (canShowAdvertiser(advertiserInfo, logInPerson)) {
            textViewAdvertiserInfo.setText(advertiserInfoText);
            textViewAdvertiserInfo.setOnClickListener(this);
            textViewAdvertiserInfo.setVisibility(View.VISIBLE);
        } else {
            textViewAdvertiserInfo.setVisibility(View.GONE);
        }

        TextView textViewToken = findViewById(Id.copy_token);
        if (canShowToken(token, logInPerson)) {
            textViewToken.setText(tokenText);
            textViewToken.setOnClickListener(this);
            textViewToken.setVisibility(View.VISIBLE);
        } else {
            textViewToken.setVisibility(View.GONE);
        }

        TextView textViewPrivacyPolicy = findViewById(Id.privacy_policy);
        if (canShowPrivacyPolicy(privacyPolicy)) {
            textViewPrivacyPolicy.setText(privacyPolicyText);
            textViewPrivacyPolicy.setOnClickListener(this);
            textViewPrivacyPolicy.setVisibility(View.VISIBLE);
        } else {
            textViewPrivacyPolicy.setVisibility(View.GONE);
        }
    }

    private void setupWindow() {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 16dp side gaps on the full-width bottom sheet set just below.
        window.getDecorView().setPadding(dpToPx(16f), 0, dpToPx(16f), 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private boolean canShowAdvertiser(String advertiser, boolean logInPerson) {
        return logInPerson && !TextUtils.isEmpty(advertiser);
    }

    private boolean canShowPrivacyPolicy(String privacyPolicy) {
        return !TextUtils.isEmpty(privacyPolicy);
    }

    private boolean canShowToken(String token, boolean logInPerson) {
        return logInPerson && !TextUtils.isEmpty(token);
    }

    /**
     * Empty URL or null context does nothing. Any failure to start an activity, such as no app
     * handling the URL, is logged rather than thrown, and the dialog stays open.
     */
    private void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        try {
            // 以Intent.ACTION_VIEW方式打开链接
            Uri jumpUrl = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, jumpUrl);
            // 设置FLAG，以新任务方式启动
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("PrivacyDialog", "PrivacyTokenView jump exception：" + e.getMessage());
        }
    }

    /**
     * dp 转 px 工具
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Stores values only; it has to run before show(), because bindViews reads these fields once
     * in onCreate.
     */
    public void setData(String token, String advertiserInfo, String privacyPolicy,
                        String tokenText, String advertiserInfoText, String privacyPolicyText,
                        String closeText, PrivacyDialogListener listener) {
        this.token = token;
        this.advertiserInfo = advertiserInfo;
        this.privacyPolicy = privacyPolicy;
        this.tokenText = tokenText;
        this.advertiserInfoText = advertiserInfoText;
        this.privacyPolicyText = privacyPolicyText;
        this.closeText = closeText;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Opening a link or copying the token leaves the dialog open; only close dismisses it
        // here.
        if (v.getId() == Id.advertiser_info) {
            openUrl(this.getContext(), this.advertiserInfo);
        } else if (v.getId() == Id.copy_token) {
            copyToClipboard(this.getContext(), token);
        }  else if (v.getId() == Id.privacy_policy) {
            openUrl(this.getContext(), this.privacyPolicy);
        } else if (v.getId() == Id.close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对话框的布局
        setContentView(Layouts.dialog_privacy_layout);

        setupWindow();
        bindViews();
        // Taps outside the sheet do nothing, so it closes only through the close text, back press
        // or a call to dismiss().
        this.setCanceledOnTouchOutside(false);
        // 注册事件监听
        this.setOnDismissListener(this);
        // Registered in onCreate, which runs before the dialog is shown, so the first onShow is
        // still delivered.
        this.setOnShowListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onPrivacyDialogDismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onPrivacyDialogShow();
        }
    }
}
