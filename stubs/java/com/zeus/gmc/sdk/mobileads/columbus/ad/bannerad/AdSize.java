/*
 * Stand-in for Xiaomi's Columbus ad SDK (not served here). No network: a load for a non-empty
 * placement id answers loaded on the main looper, an empty one the error; a shown ad reports its
 * impression, a click only when its view is clicked, then what its format reports at the end.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
