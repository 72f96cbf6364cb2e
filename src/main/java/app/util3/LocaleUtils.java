/*
 * Gives the language code of the first system locale, falling back to Locale.getDefault when the
 * lookup throws and to an empty string when no locale is found.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import app.util.Logger;

import java.util.Locale;

public abstract class LocaleUtils {
    private static Context context;

    public static String getLanguage() {
        String language = "";
        Locale local = getLocale();
        if (local != null) {
            language = local.getLanguage();
        }
        return language;
    }

    private static Locale getLocale() {
        Locale locale = null;
        try {
            // Resources.getSystem reads the system configuration, so a locale set only for this
            // app is not seen here.
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception exception) {
            Logger.error(">>Location getlocal err " + exception.getMessage());
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static void setContext(Context nc) {
        context = nc;
    }
}
