/*
 * Builds the folder by mapping the os.name and os.arch system properties to fixed names,
 * lower-casing them with Locale.ROOT so the result does not change with the device locale.
 */
package nativeloader;

import java.util.Locale;

/**
 * The folder of the native libraries for this machine: the OS name, then the CPU architecture,
 * e.g. "Linux/x86_64", "Linux-Android/aarch64", "Mac/aarch64" or "Windows/x86".
 */
public abstract class OsInfo {
    public static String getNativeLibFolderPath() {
        return getOsName() + "/" + getArchName();
    }

    private static String getOsName() {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (os.contains("windows")) {
            return "Windows";
        } else if (os.contains("mac") || os.contains("darwin")) {
            return "Mac";
        } else if (os.contains("linux")) {
            // Android also reports a Linux os.name, so the runtime name tells them apart: a
            // runtime name containing android gives Linux-Android.
            return System.getProperty("java.runtime.name", "").toLowerCase(Locale.ROOT).contains("android")
                    ? "Linux-Android" : "Linux";
        }
        // Unknown systems fall back to the lowered name with non-word characters removed, e.g.
        // "z/os" becomes "zos".
        return os.replaceAll("\\W", "");
    }

    private static String getArchName() {
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
        switch (arch) {
            case "amd64":
            case "x86_64":
                return "x86_64";
            // arm64 is matched here before the default branch, so it maps to aarch64 and not to
            // arm.
            case "aarch64":
            case "arm64":
                return "aarch64";
            case "x86":
            case "i386":
            case "i686":
                return "x86";
            default:
                // Other ARM names such as armv7l collapse to arm; anything else keeps its lowered
                // name without non-word characters, and an empty property gives an empty part.
                return arch.startsWith("arm") ? "arm" : arch.replaceAll("\\W", "");
        }
    }
}
