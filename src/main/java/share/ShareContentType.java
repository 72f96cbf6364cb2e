package share;

/**
 * What a share carries, with its MIME type.
 */
public enum ShareContentType {
    TEXT("text/plain"),
    IMAGE("image/*");

    private final String mimeType;

    ShareContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
