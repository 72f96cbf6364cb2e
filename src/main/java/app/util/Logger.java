/*
 * Routes log output to Android logcat and to two crash reporters. A process-wide switch gates the
 * debug and warn paths and the value formatters. Tag names come from ServiceHub configuration when
 * the class loads, and per-tag switches are read through SystemProperty and cached in tagLevels.
 * Multi-part messages are joined in the builder returned by StringUtils.getBuilder(), which is
 * cleared before each use. info, error and their tagged forms write whatever the switch is set to.
 */
package app.util;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson2.JSON;
import com.nf.ad.AdManager;
import com.nf.ad.AdsStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.plugin.AdSourceType;
import hub.ServiceHub;
import app.util3.AppInfo;
import app.util3.StringUtils;

public abstract class Logger {
    /**
     * Starts false, so warn, debug and formatter output stays silent until setEnabled(true) is
     * called.
     */
    private static boolean enabled = false;
    /**
     * These five tags are fetched during class initialisation, so ServiceHub's configuration must
     * be ready before Logger is first touched.
     */
    public static final String adLogTag = ServiceHub.getConfig().getOtherString("LogcatAd");
    public static final String dataLogTag = ServiceHub.getConfig().getOtherString("LogcatData");
    public static final String cmpLogTag = ServiceHub.getConfig().getOtherString("LogcatCMP");
    public static final String showLogTag = ServiceHub.getConfig().getOtherString("LogcatShow");
    public static final String poolLogTag = ServiceHub.getConfig().getOtherString("LogcatPool");
    // Cached result per tag: 1 = logging enabled, 2 = disabled
    private static final Map tagLevels = new HashMap();

    /**
     * Each formatter returns "" while disabled, so callers can build a message without paying for
     * the conversion. formatObject, for example, then skips JSON serialisation entirely.
     */
    public static String formatInt(int v) {
        return isEnabled() ? "" + v : "";
    }

    public static String formatLong(long v) {
        return isEnabled() ? String.valueOf(v) : "";
    }

    public static String formatBundle(Bundle v) {
        return isEnabled() ? String.valueOf(v) : "";
    }

    public static String formatBoxedLong(Long v) {
        return isEnabled() ? String.valueOf(v) : "";
    }

    public static String formatObject(Object v) {
        return isEnabled() ? JSON.toJSONString(v) : "";
    }

    public static String formatJson(JSONObject v) {
        return isEnabled() ? v.toString() : "";
    }

    public static String formatBoolean(boolean v) {
        return isEnabled() ? Boolean.toString(v) : "";
    }

    public static void warn(String message) {
        if (isEnabled()) {
            Log.w("nf_common", message);
        }
    }

    public static void warnTagged(String tag, String message) {
        if (isEnabled()) {
            Log.w(tag, message);
        }
    }

    /**
     * The fixed-arity warn helpers pad unused slots with "". So warnThree("T", "id=", "5") logs
     * "id=5" under tag T.
     */
    public static void warnThree(String tag, String a, String b) {
        warnMany(tag, a, b, "", "", "", "", "", "", "", "");
    }

    public static void warnFour(String tag, String a, String b, String c) {
        warnMany(tag, a, b, c, "", "", "", "", "", "", "");
    }

    public static void warnFive(String tag, String a, String b, String c, String d) {
        warnMany(tag, a, b, c, d, "", "", "", "", "", "");
    }

    public static void warnSix(String tag, String a, String b, String c, String d, String e) {
        warnMany(tag, a, b, c, d, e, "", "", "", "", "");
    }

    public static void warnSeven(String tag, String a, String b, String c, String d, String e, String f) {
        warnMany(tag, a, b, c, d, e, f, "", "", "", "");
    }

    public static void warnEight(String tag, String a, String b, String c, String d, String e, String f, String g) {
        warnMany(tag, a, b, c, d, e, f, g, "", "", "");
    }

    /**
     * Clears the shared builder first so text left by an earlier caller is not carried into this
     * message. The reset, the appends and toString must run with no other use of that builder in
     * between.
     */
    public static void warnMany(String tag, String a, String b, String c, String d, String e, String f, String g, String h, String i, String j) {
        if (isEnabled()) {
            StringUtils.getBuilder().setLength(0);
            StringUtils.getBuilder().append(a);
            StringUtils.getBuilder().append(b);
            StringUtils.getBuilder().append(c);
            StringUtils.getBuilder().append(d);
            StringUtils.getBuilder().append(e);
            StringUtils.getBuilder().append(f);
            StringUtils.getBuilder().append(g);
            StringUtils.getBuilder().append(h);
            StringUtils.getBuilder().append(i);
            StringUtils.getBuilder().append(j);
            Log.w(tag, StringUtils.getBuilder().toString());
        }
    }

    /**
     * Unlike warn and debug, this writes even when logging is disabled.
     */
    public static void info(String message) {
        Log.i("nf_common", message);
    }

    public static void infoTagged(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Maps 1 to "Local data", 2 to "Server data", and any other value, including 0, to "Default
     * value". It is not gated by the enabled flag.
     */
    public static String sourceName(int i) {
        return i == 1 ? "Local data" : i == 2 ? "Server data" : "Default value";
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * The per-tag checks ignore the global flag; only isEnabledFor requires both.
     */
    public static boolean isAdLogEnabled() {
        return isTagEnabled(adLogTag);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isEnabledFor(String tag) {
        // Short-circuits on the global flag, so while it is off no getprop process is started for
        // the tag.
        return enabled ? isTagEnabled(tag) : false;
    }

    // A tag is enabled when its system property is "VERBOSE" or equals the package name
    public static boolean isTagEnabled(String tag) {
        if (StringUtils.isEmpty(tag)) {
            return false;
        }
        // After the first lookup for a tag, its answer comes from tagLevels without starting a
        // process. A property changed later is therefore not seen for as long as the class stays
        // loaded.
        if (tagLevels.containsKey(tag)) {
            Integer level = (Integer) tagLevels.get(tag);
            return level != null && level.intValue() == 1;
        }
        String property = SystemProperty.readSystemProperty(tag);
        if (!property.equals("VERBOSE") && !property.equals(AppInfo.getPackageName())) {
            tagLevels.put(tag, 2);
            return false;
        }
        tagLevels.put(tag, 1);
        return true;
    }

    public static boolean isShowLogEnabled() {
        return isTagEnabled(showLogTag);
    }

    public static boolean isDataLogEnabled() {
        return isTagEnabled(dataLogTag);
    }

    public static boolean isPoolLogEnabled() {
        return isTagEnabled(poolLogTag);
    }

    /**
     * Returns "" when disabled. Listed states get short names, and any other constant falls back
     * to its enum text through string concatenation.
     */
    public static String statusName(AdsStatus adState) {
        if (!isEnabled()) {
            return "";
        }

        switch (adState) {
            case Ad_None:
                return "None";
            case Ad_Ready:
                return "Ready";
            case Ad_Show:
                return "Show";
            case Ad_Close:
                return "Close";
            case Ad_Failed:
                return "Failed";
            case Ad_Try:
                return "Try";
            case Ad_Click:
                return "Click";
            default:
                return "" + adState;
        }
    }

    public static String adTypeName(int adType) {
        // Delegates to AdManager only while logging is enabled.
        return isEnabled() ? AdManager.getAdTypeName(adType) : "";
    }

    public static void debug(String message) {
        if (isEnabled()) {
            Log.d("nf_common", message);
        }
    }

    public static void debugTagged(String tag, String message) {
        if (isEnabled()) {
            Log.d(tag, message);
        }
    }

    /**
     * Alias for debugThree with the same arguments.
     */
    public static void log(String tag, String a, String b) {
        debugThree(tag, a, b);
    }

    public static void debugThree(String tag, String a, String b) {
        debugMany(tag, a, b, "", "", "", "", "", "", "", "");
    }

    public static void debugFour(String tag, String a, String b, String c) {
        debugMany(tag, a, b, c, "", "", "", "", "", "", "");
    }

    public static void debugFive(String tag, String a, String b, String c, String d) {
        debugMany(tag, a, b, c, d, "", "", "", "", "", "");
    }

    public static void debugSix(String tag, String a, String b, String c, String d, String e) {
        debugMany(tag, a, b, c, d, e, "", "", "", "", "");
    }

    public static void debugSeven(String tag, String a, String b, String c, String d, String e, String f) {
        debugMany(tag, a, b, c, d, e, f, "", "", "", "");
    }

    /**
     * Takes the tag plus eight message parts and pads them to ten for debugMany.
     */
    public static void debugNine(String tag, String a, String b, String c, String d, String e, String f, String g, String h) {
        debugMany(tag, a, b, c, d, e, f, g, h, "", "");
    }

    public static void debugMany(String tag, String a, String b, String c, String d, String e, String f, String g, String h, String i, String j) {
        // Adds two more empty parts and hands everything to debugAll, so every debug helper ends
        // in one twelve-part join.
        debugAll(tag, a, b, c, d, e, f, g, h, i, j, "", "");
    }

    /**
     * Same clear, append and log sequence as warnMany, but with twelve parts and Log.d.
     */
    public static void debugAll(String tag, String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l) {
        if (isEnabled()) {

            StringUtils.getBuilder().setLength(0);
            StringUtils.getBuilder().append(a);
            StringUtils.getBuilder().append(b);
            StringUtils.getBuilder().append(c);
            StringUtils.getBuilder().append(d);
            StringUtils.getBuilder().append(e);
            StringUtils.getBuilder().append(f);
            StringUtils.getBuilder().append(g);
            StringUtils.getBuilder().append(h);
            StringUtils.getBuilder().append(i);
            StringUtils.getBuilder().append(j);
            StringUtils.getBuilder().append(k);
            StringUtils.getBuilder().append(l);
            Log.d(tag, StringUtils.getBuilder().toString());
        }
    }

    public static void error(String message) {
        Log.e("nf_common", message);
    }

    public static void logException(String tag, Exception ex) {
        // An exception whose getMessage() is null is dropped: nothing is logged and neither
        // reporter is called. Otherwise the full stack trace goes to logcat and the exception is
        // reported twice under "LogException", whatever the enabled flag says.
        if (ex != null && ex.getMessage() != null) {
            Log.e(tag, Log.getStackTraceString(ex));
            ServiceHub.getReporter().report(AdSourceType.FBCrashlytics, "LogException", ex);
            ServiceHub.getReporter().report(AdSourceType.BuglyEvent, "LogException", ex);
        }
    }

    public static void errorTagged(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Sends the message only to the two reporters under "LogNormal"; nothing reaches logcat.
     */
    public static void logNormal(String message) {
        ServiceHub.getReporter().report(AdSourceType.FBCrashlytics, "LogNormal", message);
        ServiceHub.getReporter().report(AdSourceType.BuglyEvent, "LogNormal", message);
    }
}
