/*
 * Static typed reads and writes on one SharedPreferences file whose name comes from the settings
 * host under lib_save_file_name. The file handle is opened on first use and kept. Until it has
 * been opened, while the app host has no Application, every getter returns its default and every
 * put does nothing. Writes use apply, which updates memory at once and saves to disk in the
 * background. getDefaultString alone reads the app's default preferences file instead.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import hub.ServiceHub;
import app.util.Logger;

public abstract class SpUtils {
    private static SharedPreferences prefs = null;

    /**
     * Each getter passes its default to SharedPreferences, so an absent key and an unavailable
     * file both give the default; a key stored with another type throws ClassCastException.
     */
    public static boolean getBoolean(String key) {
        boolean defVal = false;
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            defVal = pref.getBoolean(key, defVal);
        }

        return defVal;
    }

    public static String getDefaultString(String key) {
        String value = "";
        // Reads the default preferences, a different file from getPrefs, so values written with
        // putString are not seen here.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ServiceHub.getAppHost().getApplication());
        if (sp != null) {
            value = sp.getString(key, "");
        }
        return value;
    }

    public static float getFloat(String key) {
        float defVal = 0.0f;
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            defVal = pref.getFloat(key, defVal);
        }

        return defVal;
    }

    public static int getInt(String key) {
        int defVal = 0;
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            defVal = pref.getInt(key, defVal);
        }

        return defVal;
    }


    public static int getIntOrDefault(String key, int defVal) {
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            defVal = pref.getInt(key, defVal);
        }

        return defVal;
    }

    /**
     * The boxed result is never null because a default is always supplied.
     */
    public static Long getLong(String key) {
        return getLongOrDefault(key, 0L);
    }

    public static Long getLongOrDefault(String key, long defVal) {
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            defVal =  pref.getLong(key, defVal);
        }

        return defVal;
    }

    public static String getString(String key) {
        String value = "";
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            value = pref.getString(key, "");
        }
        return value;
    }


    /**
     * Unlike getString, the caller's default comes back for both a missing key and an unavailable
     * file; fetchAdvertisingId relies on its "" default here.
     */
    public static String getStringOrDefault(String key, String defVal) {
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            defVal = pref.getString(key, defVal);
        }
        return defVal;
    }


    public static void putBoolean(String key, boolean value) {
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static void putFloat(String key, float value) {
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    public static void putInt(String key, int value) {
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static void putLong(String cacheKey, long timeValue) {
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(cacheKey, timeValue);
            editor.apply();
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences pref = getPrefs();
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    private static SharedPreferences getPrefs() {
        Context context = ServiceHub.getAppHost().getApplication();
        if (context == null) {
            Logger.logException("nf_common", new Exception("NFSetting mContext is null"));
        }

         // Mode 0 is Context.MODE_PRIVATE. A null context is logged on every call, but once prefs
         // is set the kept file is still returned.
         if (prefs == null && context != null) {
            prefs = context.getSharedPreferences(ServiceHub.getSettingsHost().getOtherString("lib_save_file_name"), 0);
        }
        return prefs;
    }

}
