package testing;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/**
 * What the analytics stand-in was given.
 */
public final class Analytics {
    private Analytics() {
    }

    public static List<FirebaseAnalytics.Event> events() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents();
    }

    public static List<String> names() {
        return events().stream().map(e -> e.name).collect(Collectors.toList());
    }

    /**
     * The per-unit ad events (nf_ad_event) of one ad type, as "step" values.
     */
    public static List<String> adSteps(String adType) {
        return events().stream()
                .filter(e -> e.name.equals("nf_ad_event") && adType.equals(e.params.getString("ad_type")))
                .map(e -> e.params.getString("place_id"))
                .collect(Collectors.toList());
    }
}
