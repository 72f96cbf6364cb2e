/*
 * Implements the f_2 request methods by passing each call unchanged to the AdDelegate in field a.
 * d looks up a LoadedAd by placement in map b. If none is found, it passes an error from b_2.f to
 * the d_2 listener; otherwise it stores the ad in c and hands l_2.a a runnable that shows c on the
 * activity.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.AdType;
import ads.LoadedAd;
import delegate.AdDelegate;
import delegate.DelegateListener;

public abstract class k_2 implements f_2 {

  protected AdDelegate a;
  protected d_2 d;
  /**
   * Keyed by placement, with LoadedAd values, as the lookup in d reads them.
   */
  protected Map b = new ConcurrentHashMap();
  protected LoadedAd c;

  public k_2(d_2 listener) {
    this.d = listener;
  }

  @Override
  public void a(Context context, String gameId, AdType adType,
      DelegateListener listener) {
    a.requestWithOptions(context, gameId, adType, listener);
  }

  @Override
  public void b(Context context, boolean consent,
      DelegateListener listener) {
    a.requestWithFlag(context, consent, listener);
  }

  @Override
  public void c(Context context,
      List bidders, DelegateListener listener) {
    a.requestWithList(context, bidders, listener);
  }

  @Override
  public void d(final Activity activity, String adUnit, final String placement) {
    // adUnit is used only in the error when no ad is stored for the placement.
    LoadedAd ad = (LoadedAd) b.get(placement);
    if (ad == null) {
      this.d.handleError(
          b_2.f(placement, adUnit,
              "Could not find ad for placement '" + placement + "'."));
    } else {
      c = ad;
      l_2.a(new Runnable() {
        @Override
        public void run() {
          // The runnable reads field c when it runs, not the local ad.
          c.show(activity);
        }
      });
    }
  }
}
