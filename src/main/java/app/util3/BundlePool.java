/*
 * Recycles Bundle objects: obtain pops a pooled one or makes a new one, and recycle clears a
 * Bundle and keeps it only while fewer than five are pooled.
 */
package app.util3;

import android.os.Bundle;

import java.util.Stack;

public abstract class BundlePool {
    private static Stack pool = new Stack();

    public static Bundle obtain() {
        synchronized (BundlePool.pool) {
            if (!BundlePool.pool.isEmpty()) {
                return (Bundle) BundlePool.pool.pop();
            }
            return new Bundle();
        }
    }

    public static void recycle(Bundle bundle) {
        bundle.clear();
        synchronized (BundlePool.pool) {
            if (BundlePool.pool.size() < 5) {
                BundlePool.pool.push(bundle);
            }
        }
    }
}
