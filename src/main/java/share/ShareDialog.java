/*
 * Builds an ACTION_SEND intent from the Builder's settings and opens it in the system chooser. The
 * Builder starts with IMAGE as the content type and a null Uri and title, and its Activity is
 * fixed at construction. show sets the MIME type, puts the Uri in EXTRA_STREAM and grants read
 * access to the app the user picks.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The system share sheet for one media Uri.
 */
public class ShareDialog {
    private final Activity activity;
    private final ShareContentType contentType;
    private final Uri uri;
    private final String title;

    private ShareDialog(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        uri = builder.uri;
        title = builder.title;
    }

    public void show() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType.getMimeType());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the chosen app could not read a content Uri that belongs to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        private final Activity activity;
        private ShareContentType contentType = ShareContentType.IMAGE;
        private Uri uri;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(ShareContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
