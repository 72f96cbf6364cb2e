package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import app.ads.AdType;
import app.ads.MediaItem;
import delegate.DelegateListener;

/**
 * Declares seven ad operations: three request variants taking a DelegateListener, three taking a
 * MediaItem with their own listener types (g also takes a layout and two ints), and d taking an
 * activity, ad unit and placement.
 */
public interface f_2 {

  void a(Context context, String gameId, AdType adType, DelegateListener listener);

  void b(Context context, boolean consent, DelegateListener listener);

  void c(Context context,
      List bidders,
      DelegateListener listener);

  void e(Context context, MediaItem ad, i_2 listener);

  void g(Context context,
      RelativeLayout layout,
      MediaItem ad,
      int type,
      int error,
      g_2 listener);

  void f(Context context, MediaItem ad, h_2 listener);

  void d(Activity activity, String adUnit, String placement);

}
