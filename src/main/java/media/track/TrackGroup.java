/*
 * Holds one id and an ordered array of ExoPlayer Formats and converts them to and from a Bundle.
 * toBundle stores the formats under key "0" and the id under "1", and CREATOR reads the same keys
 * back. Equality and hashing use the id and every format in order.
 */
package media.track;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.BundleUtils2;

/**
 * The formats of one track, under an id.
 */
public final class TrackGroup implements Bundleable {
    public static final Bundleable.Creator<TrackGroup> CREATOR = TrackGroup::fromBundle;

    public final String id;
    private final Format[] formats;

    public TrackGroup(String id, Format... formats) {
        this.id = id;
        // The given array is kept as is, with no copy made here.
        this.formats = formats;
    }

    public Format getFormat(int index) {
        // An index outside 0 to length minus 1 throws ArrayIndexOutOfBoundsException.
        return formats[index];
    }

    private static TrackGroup fromBundle(Bundle bundle) {
        ArrayList<Bundle> formatBundles = bundle.getParcelableArrayList("0");
        // A missing format list gives an empty group, and a missing id gives the empty string, so
        // an incomplete Bundle still yields a group.
        List<Format> formats = formatBundles == null ? new ArrayList<>() : BundleUtils2.fromBundleList(Format.CREATOR, formatBundles);
        return new TrackGroup(bundle.getString("1", ""), formats.toArray(new Format[0]));
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("0", BundleUtils2.toBundleArrayList(Arrays.asList(formats)));
        bundle.putString("1", id);
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroup other = (TrackGroup) obj;
        return id.equals(other.id) && Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + Arrays.hashCode(formats);
    }
}
