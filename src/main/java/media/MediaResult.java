/*
 * Models the picked media as a small set of Result types. ImageAndVideo, ImageOnly and VideoOnly
 * are stateless singletons with fixed wildcard MIME types, and Typed carries any MIME type the
 * caller gives. The private constructor keeps the outer class a plain namespace.
 */
package media;

/**
 * The kind of media a share picked.
 */
public final class MediaResult {
    private MediaResult() {
    }

    public interface Result {
        String getMimeType();
    }

    public static final class ImageAndVideo implements Result {
        public static final ImageAndVideo INSTANCE = new ImageAndVideo();

        @Override
        public String getMimeType() {
            return "*/*";
        }
    }

    public static final class ImageOnly implements Result {
        public static final ImageOnly INSTANCE = new ImageOnly();

        @Override
        public String getMimeType() {
            return "image/*";
        }
    }

    public static final class VideoOnly implements Result {
        public static final VideoOnly INSTANCE = new VideoOnly();

        @Override
        public String getMimeType() {
            return "video/*";
        }
    }

    /**
     * Returns whatever string it was built with, null included, without checking its form.
     */
    public static final class Typed implements Result {
        private final String mimeType;

        public Typed(String mimeType) {
            this.mimeType = mimeType;
        }

        @Override
        public String getMimeType() {
            return mimeType;
        }
    }
}
