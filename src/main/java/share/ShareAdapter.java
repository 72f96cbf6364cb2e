/*
 * Share adapter that routes a share request by type. share() runs the initShare hook and stores
 * the type. Text goes straight to a system chooser intent. Other types go through prepareShare,
 * which lazily builds a UriCallback and dispatches to a per-type method. Each per-type method
 * posts a result to the main handler, which reactivates the app manager and reports a ShareResult
 * to the listener.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nf.ad.AdAdapter;

import hub.ServiceHub;
import media.MediaResult;
import app.callback.ObjectCallback;
import result.ShareResult;

public class ShareAdapter extends AdAdapter {
    /**
     * Last type passed to share, read by prepareShare when dispatching.
     */
    protected ShareType shareType;
    /**
     * Receives a ShareResult after each non-text share; it may be null, in which case results are
     * dropped.
     */
    protected ObjectCallback listener;
    /**
     * Stays null until the first non-text share, so getUriCallback returns null before then.
     */
    private UriCallback uriCallback;

    public enum ShareType {
        ImageAndVideo,
        ImageOnly,
        VideoOnly,
        ImageGif,
        TEXT;
    }

    /**
     * Posts with zero delay to the main handler. The listener field is read when the runnable
     * runs, so a listener replaced in between receives the result.
     */
    private void notifyResult(MediaResult.Result result) {
        ServiceHub.getHandler().postMainDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceHub.getAppManager().setActive(true);
                ObjectCallback listener = ShareAdapter.this.listener;
                if (listener != null) {
                    listener.onResult(new ShareResult.Builder().setResult(result).build());
                }
            }
        }, 0L);

    }

    private void prepareShare() {
        if (uriCallback == null) {
            // Created once and reused; when a uri arrives it marks the app inactive, and shows an
            // image share dialog only for a non-null uri.
            uriCallback = new UriCallback() {
                @Override
                public void onUri(Uri uri) {
                    ServiceHub.getAppManager().setActive(false);
                    if (uri != null) {
                        new ShareDialog.Builder(getActivity()).setContentType(ShareContentType.IMAGE).setUri(uri).setTitle("Share Image").build().show();
                    }
                }
            };
        }
        dispatchShare(shareType);
    }

    protected void dispatchShare(ShareType shareType) {
        // ShareType.TEXT has no case and does nothing here; share() routes text before reaching
        // this switch.
        switch (shareType) {
            case ImageAndVideo:  //分享视频
                shareImageAndVideo();
                break;
            case ImageOnly:  //分享图片
                shareImageOnly();
                break;
            case VideoOnly:  //分享短视频
                shareVideoOnly();
                break;
            case ImageGif:  //分享动图
                shareImageGif();
                break;
        }
    }

    public void shareImageAndVideo() {
        notifyResult(MediaResult.ImageAndVideo.INSTANCE);
    }
    public void shareImageGif() {
        notifyResult(new MediaResult.Typed("image/gif"));
    }

    public void shareImageOnly() {
        notifyResult(MediaResult.ImageOnly.INSTANCE);
    }

    public void shareVideoOnly() {
        notifyResult(MediaResult.VideoOnly.INSTANCE);
    }

    public UriCallback getUriCallback() {
        return uriCallback;
    }


    /**
     * Empty hook called at the start of every share, for subclasses to prepare with the activity.
     */
    public void initShare(Activity activity) {

    }


    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }

    public void share(Activity activity, ShareType shareType,String link) {
        initShare(activity);
        this.shareType = shareType;
        // Text sharing skips prepareShare, so no result is posted to the listener and the uri
        // callback is not created.
        if (shareType == ShareType.TEXT) {
            shareText(activity,link,"");
        } else {
            this.prepareShare();
        }
    }
    /**
     * The link goes in EXTRA_TEXT and body in EXTRA_STREAM; the chooser is started from the given
     * context.
     */
    public void shareText(Context context, String link, String body) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType(ShareContentType.TEXT.getMimeType());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "test");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        shareIntent.putExtra(Intent.EXTRA_STREAM, body);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public interface UriCallback {
        void onUri(Uri uri);
    }
}
