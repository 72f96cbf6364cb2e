/*
 * Holds an immutable list of TrackGroup objects and converts it to and from a Bundle under a
 * single key. The constructor copies the groups and scans them pairwise for equal entries; a
 * duplicate is logged as an IllegalArgumentException rather than thrown, so the array is still
 * built. Equality compares the lists, and the hash code is computed once and cached.
 */
package media.track;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableList;

import util.BundleUtils2;
import util.Log;

import java.util.ArrayList;

/**
 * Immutable array of {@link TrackGroup}s.
 */
public final class TrackGroupArray implements Bundleable {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public static final Bundleable.Creator<TrackGroupArray> CREATOR = TrackGroupArray::fromBundle;
    /**
     * The length of the array.
     */
    public final int length;
    private final ImmutableList<TrackGroup> trackGroups;
    /**
     * Lazily initialized hashcode.
     */
    private int hashCodeCache;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = ImmutableList.copyOf(trackGroups);
        this.length = trackGroups.length;
        ensureUnique();
    }

    private static String keyForField(int field) {
        // Base 36 keeps keys short: field 0 gives "0" and field 10 would give "a".
        return Integer.toString(field, 36);
    }

    private static TrackGroupArray fromBundle(Bundle bundle) {
        ArrayList<Bundle> rawList = bundle.getParcelableArrayList(keyForField(0));
        // A bundle without the list yields a new empty array, not the shared EMPTY instance.
        if (rawList == null) {
            return new TrackGroupArray();
        } else {
            return new TrackGroupArray(BundleUtils2.fromBundleList(TrackGroup.CREATOR, rawList).toArray(new TrackGroup[0]));
        }
    }

    /**
     * Checks that the track groups are unique.
     */
    private void ensureUnique() {
        // Compares each pair once, with the second index above the first, so three groups take
        // three comparisons and the cost grows with the square of the count.
        for (int trackGroup1Index = 0; trackGroup1Index < trackGroups.size(); trackGroup1Index++) {
            for (int trackGroup2Index = trackGroup1Index + 1;
                    trackGroup2Index < trackGroups.size();
                    trackGroup2Index++) {
                if (trackGroups.get(trackGroup1Index).equals(trackGroups.get(trackGroup2Index))) {
                    Log.logThrowable("TrackGroupArray", "",
                                    new IllegalArgumentException(
                                            "Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    /**
     * Returns the group at a given index of the array.
     */
    public TrackGroup getTrackGroup(int index) {
        return trackGroups.get(index);
    }

    /**
     * Returns the index of a group within the array.
     *
     * @param group The group.
     * @return The index of the group, or -1 if no such group exists.
     */
    public int indexOf(TrackGroup group) {
        int index = trackGroups.indexOf(group);
        // ImmutableList.indexOf already returns -1 for an absent group, so any negative becomes -1
        // and a found index passes through unchanged.
        return index < 0 ? -1 : index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        // length is compared first as a quick mismatch check before the element-wise list
        // comparison.
        return length == other.length && trackGroups.equals(other.trackGroups);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a list whose real hash is zero is rehashed on each
        // call, giving the same result.
        if (hashCodeCache == 0) {
            hashCodeCache = trackGroups.hashCode();
        }
        return hashCodeCache;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(keyForField(0), BundleUtils2.toBundleArrayList(trackGroups));
        return bundle;
    }
}
