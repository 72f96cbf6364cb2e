/*
 * Stand-in for a renamed Firebase Remote Config internal class: the default minimum fetch
 * interval, in seconds (12 hours).
 */
package com.google.firebase.remoteconfig.internal;

public final class m_2 {
    public static final long j = 43200L;
}
