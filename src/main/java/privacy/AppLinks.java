package privacy;

/**
 * Links of the location notice. The launch screen sets the terms link.
 */
public abstract class AppLinks {
    public static String termsUrl = "https://studio.example/terms.html";
    public static final String PRIVACY_URL = "https://studio.example/privacy.html";
}
