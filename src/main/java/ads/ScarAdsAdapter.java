/*
 * Wraps an ad SDK so that interstitial, rewarded and banner ads share one ScarConfig built from a
 * single ad unit id. The constructor builds that config and hands it to a ScarDelegate before any
 * ad is requested. Each request method creates its ad object at once, then passes the actual load
 * as a Runnable to l_2.a. Interstitial and rewarded ads are put into b under the media item's id
 * only after their load reports success. Banners are loaded without a listener, so they are never
 * put into b.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.scar.adapter.common.l_2;

import admeta.AdLoadedListener;
import app.ads.MediaItem;

import adunit.ScarAdUnitId;

import adconfig.ScarConfig;

import adformat.ScarBannerAd;
import adformat.ScarInterstitialAd;
import adformat.ScarRewardedAd;

import addelegate.ScarDelegate;

public class ScarAdsAdapter extends k_2 implements f_2 {

    private ScarConfig config;

    /**
     * The same config instance is shared by the delegate and by every ad this adapter later
     * creates.
     */
    public ScarAdsAdapter(d_2 errorHandler, String adUnitId) {
        super(errorHandler);

        config = new ScarConfig(new ScarAdUnitId(adUnitId));
        this.a = new ScarDelegate(config);
    }

    @Override
    public void e(final Context context, final MediaItem mediaItem, final i_2 listener) {

        // The ad is built before it is handed to l_2.a, so it is final and can be captured by the
        // Runnable.
        final ScarInterstitialAd ad = new ScarInterstitialAd(context, config, mediaItem, d, listener);

        l_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        ad.load(new AdLoadedListener() {
                            @Override
                            public void onAdLoaded() {
                                // Until this callback fires, nothing is stored for this id, and a
                                // failed load leaves b unchanged.
                                ScarAdsAdapter.this.b.put(mediaItem.getId(), ad);

                            }
                        });
                    }
                });
    }

    @Override
    public void f(final Context context, final MediaItem mediaItem, h_2 listener) {
        // Same flow as the interstitial method, with a rewarded ad and listener instead.
        final ScarRewardedAd ad = new ScarRewardedAd(context, config, mediaItem, d, listener);

        l_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        ad.load(new AdLoadedListener() {
                            @Override
                            public void onAdLoaded() {
                                ScarAdsAdapter.this.b.put(mediaItem.getId(), ad);

                            }
                        });
                    }
                });
    }

    @Override
    public void g(final Context context, final RelativeLayout wrapper, final MediaItem mediaItem,
                             int bwidth, int bheight, final g_2 listener) {

        // The banner gets the wrapper layout and the requested width and height.
        final ScarBannerAd ad = new ScarBannerAd(context, wrapper, config, mediaItem, bwidth, bheight, d, listener);

        l_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        // A null listener means a loaded banner is not put into b.
                        ad.load(null);
                    }
                });
    }
}
