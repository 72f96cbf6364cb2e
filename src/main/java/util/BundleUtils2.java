package util;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.util.BundleableUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Converts lists of Bundleable values to and from Bundles; ExoPlayer's BundleableUtil does the
 * work.
 */
public final class BundleUtils2 {
    private BundleUtils2() {
    }

    public static <T extends Bundleable> List<T> fromBundleList(Bundleable.Creator<T> creator, List<Bundle> bundles) {
        return BundleableUtil.fromBundleList(creator, bundles);
    }

    public static ArrayList<Bundle> toBundleArrayList(Collection<? extends Bundleable> bundleables) {
        return BundleableUtil.toBundleArrayList(bundleables);
    }
}
