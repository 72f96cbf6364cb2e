/*
 * An immutable width and height pair with value equality.
 */
package video2;

public final class VideoResolution {

    private final int width;
    private final int height;

    public VideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoResolution)) return false;
        VideoResolution other = (VideoResolution) o;
        return this.width == other.width && this.height == other.height;
    }

    @Override
    public int hashCode() {
        // Example: 1920 × 1080 gives 1920 * 31 + 1080 = 60600.
        int result = width;
        result *= 31;
        result += height;
        return result;
    }

    @Override
    public String toString() {
        return "DivVideoResolution(width=" + width + ", height=" + height + ")";
    }
}
