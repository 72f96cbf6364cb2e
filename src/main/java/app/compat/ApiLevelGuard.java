/*
 * Chooses between a modern implementation and the base platform's default by reading the Android
 * SDK level through reflection. The level is read once, in a lazily loaded holder, and a level
 * that cannot be read counts as supporting every API.
 */
package app.compat;

import impl.Implementation;
import modern.ModernImplementation;
import platform.BasePlatform;

public class ApiLevelGuard extends BasePlatform {
    private static final class VersionHolder {
        public static final VersionHolder INSTANCE = new VersionHolder();
        public static final Integer sdkInt;

        static {
            int level = 0;
            Integer sdk;
            try {
                // Reflection lets this run where the Android Build class is absent; that case
                // lands in the catch below.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    sdk = (Integer) value;
                }
                else {
                    sdk = null;
                }

            }
            catch(Throwable e) {
                // Any failure, including a missing class or field, is treated the same as a
                // non-Integer value.
                sdk = null;
            }

            // A null or non-positive value leaves the level at 0, the marker for unknown.
            if(sdk != null && sdk.intValue() > 0) {
                level = sdk.intValue();
            }

            sdkInt = level;
        }
    }

    // An unknown SDK level counts as supported.
    private boolean supportsApi(int minApi) {
        // The first read of the field runs the holder's static initializer, so the reflection
        // happens only once.
        Integer version = VersionHolder.sdkInt;
        if (version.intValue() == 0) {
            return true;
        }
        return version.intValue() >= minApi;
    }

    @Override
    public Implementation createImplementation() {
        // Example: SDK 33 falls back to the base implementation, while SDK 34 or an unknown level
        // gets the modern one.
        if (supportsApi(34)) {
            return new ModernImplementation();
        }
        return super.createImplementation();
    }
}
