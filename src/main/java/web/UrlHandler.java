package web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Decides where a link tapped in the in-app web page goes.
 */
public abstract class UrlHandler {
    /**
     * Web links stay in the page (false). Other schemes (market:, mailto:, intent targets) are
     * handed to the app that opens them (true); startActivity throws when there is none.
     */
    public static boolean handleUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }
}
