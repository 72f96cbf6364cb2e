package config;

/**
 * Switch of the optional game features, set once the native side has started.
 */
public abstract class FeatureSwitch {
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        FeatureSwitch.enabled = enabled;
    }

}
