/*
 * Builds ad errors whose domain is GMA. Each static factory picks a c_2 constant and passes a
 * message and argument list to the m_2 constructor, with ad id and title taken from the MediaItem
 * where one is given. The first constructor passes a null message.
 */
package com.unity3d.scar.adapter.common;

import app.ads.MediaItem;

public class b_2 extends m_2 {

  public b_2(c_2 error, Object... args) {
    super(error, null, args);
  }

  public static b_2 a(MediaItem ad) {
    // The placement in the message is the ad's id, and the message is also passed as the first and
    // last argument.
    String message = String.format("Cannot show ad that is not loaded for placement %s", ad.getId());
    return new b_2(c_2.AD_NOT_LOADED_ERROR, message, ad.getId(), ad.getTitle(), message);
  }

  public static b_2 b(String adUnit) {
    return new b_2(c_2.SCAR_UNSUPPORTED, adUnit);
  }

  public static b_2 c(MediaItem ad, String error) {
    return new b_2(c_2.INTERNAL_LOAD_ERROR, error, ad.getId(), ad.getTitle(), error);
  }

  public static b_2 d(MediaItem ad, String error) {
    return new b_2(c_2.INTERNAL_SHOW_ERROR, error, ad.getId(), ad.getTitle(), error);
  }

  public static b_2 e(String error) {
    return new b_2(c_2.INTERNAL_SIGNALS_ERROR, error, error);
  }

  public static b_2 f(String placement, String unity, String error) {
    return new b_2(c_2.NO_AD_ERROR, error, placement, unity, error);
  }

  public b_2(c_2 error, String message, Object... args) {
    super(error, message, args);
  }

  @Override
  public String getDomain() {
    return "GMA";
  }
}
