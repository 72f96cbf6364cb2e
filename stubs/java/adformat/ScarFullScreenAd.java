/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package adformat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.i_2;

import adconfig.ScarConfig;
import admeta.AdLoadedListener;
import ads.LoadedAd;
import app.ads.MediaItem;

/**
 * A full-screen format: a load for a non-empty ad unit answers loaded on the main looper, an empty
 * one fails; a show of a loaded ad reports opened then closed and uses it up.
 */
abstract class ScarFullScreenAd implements LoadedAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ScarConfig config;
    private final MediaItem mediaItem;
    private final d_2 errorHandler;
    private final i_2 listener;
    private boolean loaded;

    ScarFullScreenAd(ScarConfig config, MediaItem mediaItem, d_2 errorHandler, i_2 listener) {
        this.config = config;
        this.mediaItem = mediaItem;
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
            loaded = true;
            if (loadedListener != null) {
                loadedListener.onAdLoaded();
            }
            listener.onAdLoaded();
        });
    }

    @Override
    public void show(Activity activity) {
        if (!loaded) {
            errorHandler.handleError(b_2.a(mediaItem));
            return;
        }
        loaded = false;
        listener.onAdOpened();
        onShown();
        listener.onAdClosed();
    }

    /**
     * Between opened and closed; the rewarded format grants its reward here.
     */
    void onShown() {
    }
}
