package util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * How strict the privacy rules of a country are.
 */
public abstract class RegionUtils {
    /**
     * EU and EEA countries, the United Kingdom and Switzerland.
     */
    private static final Set<String> GDPR = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH"));

    /**
     * 1 where a privacy notice is required before location is used, 0 elsewhere.
     */
    public static int getRegionLevel(String countryCode) {
        if (countryCode == null) {
            return 0;
        }
        return GDPR.contains(countryCode.toUpperCase()) ? 1 : 0;
    }
}
