/*
 * Immutable value for a video's width, height, rotation in degrees and pixel width-to-height
 * ratio, with value equality and a Bundle round trip. toBundle writes each field under a short key
 * built from its field number, and CREATOR reads them back through fromBundle, using defaults for
 * any missing key.
 */
package video;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

/**
 * 视频尺寸实体类。
 * 承载视频分辨率宽、高、旋转角度以及像素宽高比。
 */
public final class VideoSize implements Bundleable {

  /**
   * Zero width and height, rotation 0 and ratio 1.
   */
  public static final VideoSize UNSET = new VideoSize(0, 0);

  public static final Bundleable.Creator CREATOR = VideoSize::fromBundle;

  public final int width;

  public final int height;

  public final int rotationDegrees;

  public final float pixelWidthHeightRatio;

  /**
   * Defaults to no rotation and square pixels, meaning a ratio of 1.
   */
  public VideoSize(int width, int height) {
    this(width, height, /* rotationDegrees= */ 0, /* pixelWidthHeightRatio= */ 1);
  }

  public VideoSize(int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
    this.width = width;
    this.height = height;
    this.rotationDegrees = rotationDegrees;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
  }

  /**
   * 比较宽、高、旋转角度和像素宽高比是否均相同。
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof VideoSize)) {
      return false;
    }
    VideoSize other = (VideoSize) obj;
    return width == other.width
        && height == other.height
        && rotationDegrees == other.rotationDegrees
        && pixelWidthHeightRatio == other.pixelWidthHeightRatio;
  }

  @Override
  public int hashCode() {
    int result = 7;
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + rotationDegrees;
    // Each field is folded in as 31 * result + value. For 640x480 with rotation 0 and ratio 1, the
    // steps are 7, 857, 27047, 838457, then 25992167 + 1065353216 = 1091345383. Larger inputs wrap
    // on int overflow.
    result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
    return result;
  }

  // Bundleable implementation.

  private static final int FIELD_WIDTH = 0;
  private static final int FIELD_HEIGHT = 1;
  private static final int FIELD_UNAPPLIED_ROTATION_DEGREES = 2;
  private static final int FIELD_PIXEL_WIDTH_HEIGHT_RATIO = 3;

  /** 解包读取 Bundle 中各字段。 */
  private static VideoSize fromBundle(Bundle bundle) {
    // Missing keys fall back to the two-argument constructor's defaults: size 0, rotation 0 and
    // ratio 1.
    int width = bundle.getInt(keyForField(FIELD_WIDTH), /* defaultValue= */ 0);
    int height = bundle.getInt(keyForField(FIELD_HEIGHT), /* defaultValue= */ 0);
    int unappliedRotationDegrees =
        bundle.getInt(keyForField(FIELD_UNAPPLIED_ROTATION_DEGREES), /* defaultValue= */ 0);
    float pixelWidthHeightRatio =
        bundle.getFloat(
            keyForField(FIELD_PIXEL_WIDTH_HEIGHT_RATIO),
            /* defaultValue= */ 1);
    return new VideoSize(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
  }

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(keyForField(FIELD_WIDTH), width);
    bundle.putInt(keyForField(FIELD_HEIGHT), height);
    bundle.putInt(keyForField(FIELD_UNAPPLIED_ROTATION_DEGREES), rotationDegrees);
    bundle.putFloat(keyForField(FIELD_PIXEL_WIDTH_HEIGHT_RATIO), pixelWidthHeightRatio);
    return bundle;
  }

  private static String keyForField(int field) {
    // Field numbers are written in base 36, so fields 0 to 3 become the keys "0" to "3".
    return Integer.toString(field, Character.MAX_RADIX);
  }
}
