/*
 * Hosts a WebView page given by the url intent extra, with JavaScript and DOM storage turned on.
 * Each navigation is offered to UrlHandler first, and downloads are handed to another app through
 * a view intent. closeMode chooses one of two buttons: back walks the web history before
 * finishing, while close finishes at once. Every path that finishes the activity also clears the
 * app's web-view-open flag.
 */
package com.nf.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import app.res2.DimenIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import app.model.SerializableMarker;
import web.UrlHandler;

import hub.ServiceHub;

public class WebviewActivity extends Activity {

    private WebView webView;
    private Button closeButton;
    private Button backButton;
    private View closeView;

    /**
     * Only the URL is used; the intent opens it in whatever app handles it, and NEW_TASK lets that
     * app start outside this task.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    private void onBackClicked(View view) {
        this.onBackPressed();
    }

    /**
     * Skips web history, finishes right away and clears the open flag.
     */
    private void onCloseClicked(View view) {
        super.onBackPressed();
        ServiceHub.getApp().setWebViewOpen(false);
    }

    @Override
    public void onBackPressed() {
        // With no web view yet, back simply finishes.
        if (this.webView == null) {
            super.onBackPressed();
            ServiceHub.getApp().setWebViewOpen(false);
        } else {
            // goBack keeps the activity open, so the open flag is cleared only when no history is
            // left.
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                super.onBackPressed();
                ServiceHub.getApp().setWebViewOpen(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_webview);

        this.webView = this.findViewById(ViewIds.webview);
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                // Returning true stops the WebView from loading the URL. Handled URLs and handler
                // failures both return true; only an unhandled URL falls to the default, which
                // lets the WebView load it.
                boolean result = true;
                try {
                    result = UrlHandler.handleUrl(WebviewActivity.this, url);
                } catch (Throwable throwable) {
                    return true;

                }
                if (!result) {
                    return super.shouldOverrideUrlLoading(view, request);

                } else {
                    return true;
                }
            }
        };
        this.webView.setWebViewClient(webViewClient);
        webView.setDownloadListener((String url, String userAgent, String contentDisposition, String mimetype,
                                     long contentLength) -> onDownloadStart( url, userAgent, contentDisposition, mimetype,
                contentLength));

        Intent intent = getIntent();
        // API 33 added the typed getSerializableExtra overload; older versions use the untyped
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.support.v4.media.session.b_2.a(intent.getSerializableExtra("webCallBack", SerializableMarker.class));
        } else {
            android.support.v4.media.session.b_2.a(intent.getSerializableExtra("webCallBack"));
        }
        this.closeView = findViewById(ViewIds.close_view);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(getResources().getDimension(DimenIds.close_view_corner_radius));
        // Alpha 0x99 is 153 of 255, so the black behind the rounded close area is 60 percent
        // opaque.
        int colorBlack60 = 0x99000000;
        gd.setColor(colorBlack60);
        this.closeView.setBackground(gd);

        this.closeButton = findViewById(ViewIds.close_view_btn);
        this.backButton = findViewById(ViewIds.back_btn);
        // A missing extra gives 0, so the close button is the default and only 1 selects the back
        // button.
        int closeMode = intent.getIntExtra("closeMode", 0);

        // Only the visible button gets a listener.
        if (closeMode == 1) {
            backButton.setOnClickListener((view) -> onBackClicked(view));
            backButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setOnClickListener((view) -> onCloseClicked(view));
            backButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        String url = intent.getStringExtra("url");
        webView.loadUrl(url);
    }

}
