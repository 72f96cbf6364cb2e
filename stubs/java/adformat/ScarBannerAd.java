/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package adformat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;

import adconfig.ScarConfig;
import admeta.AdLoadedListener;
import app.ads.MediaItem;

/**
 * A banner: a load for a non-empty ad unit puts a view of the asked size into the wrapper on the
 * main looper; an empty one fails.
 */
public class ScarBannerAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final RelativeLayout wrapper;
    private final ScarConfig config;
    private final MediaItem mediaItem;
    private final int width;
    private final int height;
    private final d_2 errorHandler;
    private final g_2 listener;

    public ScarBannerAd(Context context, RelativeLayout wrapper, ScarConfig config, MediaItem mediaItem,
                        int width, int height, d_2 errorHandler, g_2 listener) {
        this.context = context;
        this.wrapper = wrapper;
        this.config = config;
        this.mediaItem = mediaItem;
        this.width = width;
        this.height = height;
        this.errorHandler = errorHandler;
        this.listener = listener;
    }

    public void load(AdLoadedListener loadedListener) {
        MAIN.post(() -> {
            String unit = config.getAdUnitId().getId();
            if (unit == null || unit.isEmpty()) {
                String message = "No ad unit id";
                errorHandler.handleError(b_2.c(mediaItem, message));
                listener.onAdFailedToLoad(3, message);
                return;
            }
            View banner = new View(context);
            wrapper.addView(banner, new RelativeLayout.LayoutParams(width, height));
            if (loadedListener != null) {
                loadedListener.onAdLoaded();
            }
            listener.onAdLoaded();
        });
    }
}
