/*
 * Displays a web page in a dimmed full-screen overlay with a title and an accept button, and
 * reports acceptance through a LifecycleListener. show attaches the overlay to the given activity
 * when needed and sets the title from showId. It configures scaling and zoom, loads the URL only
 * when it differs from the last one, and rebinds the accept button. The button hides the WebView,
 * detaches the overlay and calls onAccepted. Any exception during setup is logged instead of
 * thrown.
 */
package app.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.LifecycleListener;

import com.nf.view.webView.MyWebView;

import app.res2.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.util.Logger;
import app.util3.StringUtils;

import java.util.Objects;

/**
 * Shows a web page over an activity with an accept button. The overlay view is inflated only when
 * contentView is null, later calls reuse it, and it is attached again after accept removed it.
 */
public class PrivacyWebDialog {
    /**
     * Last URL loaded, compared with each new request so that reopening the same page does not
     * reload it.
     */
    private String url;
    private MyWebView webView;
    /**
     * Set on every show; each show also rebinds the accept listener with the callback passed to
     * that call.
     */
    private LifecycleListener callback;
    FrameLayout contentView;

    public void show(Activity activity,
                     String url, String showId,
                     LifecycleListener callback) {
        this.callback = callback;
        try {
            if (contentView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                contentView = (FrameLayout) layoutInflater.inflate(LayoutIds.custom_privacy2, null);
                contentView.setBackground(new ColorDrawable(Color.argb(0x8C, 0, 0, 0)));
            }
            // Attaching only a view with no parent avoids adding it twice, which Android rejects
            // with an exception; accept detaches it, so the next show attaches it again.
            if (contentView.getParent() == null) {
                FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rootParam.gravity = Gravity.CENTER_HORIZONTAL;
                activity.addContentView(contentView, rootParam);
            }

            TextView txtTitile = contentView.findViewById(ViewIds.privacyTitle2);
            if (txtTitile != null) {

                // The title changes only for showId subscribe or privacy, in any letter case; any
                // other value keeps the text the title already had.
                if (StringUtils.equalsIgnoreCase(showId, "subscribe")) {
                    txtTitile.setText(StringIds.location_terms);
                } else if (StringUtils.equalsIgnoreCase(showId, "privacy")) {
                    txtTitile.setText(StringIds.location_privacy_policy);
                }
            }

            webView = contentView.findViewById(ViewIds.main_webView);
            webView.setBackgroundColor(Color.WHITE);

            WebSettings webSettings = webView.getSettings();
            // Wide viewport with overview mode fits the page width to the screen; zoom works by
            // gesture, with the on-screen zoom buttons hidden.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(true);
            // Accept sets the WebView to GONE, so each show makes it visible again.
            webView.setVisibility(View.VISIBLE);

            // Reload only when a different page is requested
            if (!Objects.equals(this.url, url)) {
                this.url = url;
                // History is cleared so back navigation does not lead to pages from the previous
                // URL.
                webView.clearHistory();
                webView.loadUrl(this.url);
            }

            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // Links clicked inside the page load in this same WebView, because the override loads
            // them itself and returns true.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            webView.setOnScrollChangedCallback(new MyWebView.ScrollCallback() {
                @Override
                public void onScroll(int dx, int dy) {
                }
            });

            Button btnAccept = contentView.findViewById(ViewIds.btnAccept2);
            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The WebView is hidden before the overlay is detached, and the next show
                    // restores it.
                    webView.setVisibility(View.GONE);

                    // The null check keeps the removal from throwing when the view is already
                    // detached.
                    if (contentView.getParent() != null) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                    }
                    if (callback != null) {
                        callback.onAccepted();
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions are logged under the tag nf_common and not rethrown to the caller.
            Logger.logException("nf_common", e);
        }
    }
}
