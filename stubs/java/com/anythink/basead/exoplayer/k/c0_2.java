/*
 * Stand-in for a renamed helper that the TopOn SDK carries: it builds a NotificationChannel.
 */
package com.anythink.basead.exoplayer.k;

import android.app.NotificationChannel;

public final class c0_2 {
    public static NotificationChannel a(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
