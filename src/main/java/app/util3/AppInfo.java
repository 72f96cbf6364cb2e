/*
 * Static, lazily filled cache of facts about the running app: the advertising ID, manifest
 * application info with its channel meta-data, package name, install and update times, and version
 * code and name. Each getter loads its source on first use through the app host's Application and
 * keeps the result in a static field, using 0, "1" or null to mean not yet loaded. The advertising
 * ID is looked up once on a background thread and saved to shared preferences, so later calls read
 * it from there.
 */
package app.util3;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.callback.StringCallback;
import hub.ServiceHub;
import app.util.Logger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Method;

public abstract class AppInfo {
    private static ApplicationInfo applicationInfo = null;
    private static String channel = "";
    private static int flags = 0;
    public static String packageName;
    private static PackageInfo packageInfo = null;
    private static String versionName = "1";
    private static int versionCode = 0;

    private static String advertisingId = null;
    /**
     * Goes from 0 to 1 when a lookup starts and to 2 or 3 when it ends; it is never set back to 0,
     * so later calls start no new lookup.
     */
    private static int gaidState = 0; // 0 正常状态, 1 正在获取, 2 获取成功, 3 获取失败

    public static String getAdvertisingId() {
        return fetchAdvertisingId(null);
    }

    /**
     * A non-empty stored ID is returned at once and passed to cb. Otherwise the first call starts
     * the background lookup and returns the empty stored value, so callers must call again later
     * to get the result; the background path does not call cb.
     */
    public static String fetchAdvertisingId(final StringCallback cb) {
        advertisingId = SpUtils.getStringOrDefault("AdvertisingId", "");
        if (!StringUtils.isEmpty(advertisingId)) {
            Logger.log("nf_common","gaid=", advertisingId);
            if (cb != null) {
                cb.onValue(advertisingId);
            }
            return advertisingId;
        }
        if (gaidState != 0) {
            return advertisingId;
        }
        gaidState = 1;

        new Thread(new Runnable() {
            public void run() {
                try {
                    Application app = ServiceHub.getAppHost().getApplication();
                    Class<?> adClientClass = AdvertisingIdClient.class;
                    // The ID is fetched by reflection on getAdvertisingIdInfo and Info.getId, a
                    // blocking call, which is why it runs off the calling thread.
                    Method getInfoMethod = adClientClass.getMethod("getAdvertisingIdInfo", Context.class);
                    Object adInfo = getInfoMethod.invoke(null, app);
                    Method getIdMethod = AdvertisingIdClient.Info.class.getMethod("getId");
                    String id = (String) getIdMethod.invoke(adInfo);
                    setAdvertisingId(id);
                    gaidState = 2;

                    // Saving the ID lets the next call return it from the preference branch
                    // without looking at gaidState.
                    SpUtils.putString("AdvertisingId", advertisingId);
                    Logger.log("nf_common", "gaid=", advertisingId);
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Logger.error(e.getMessage());
                    }

                    // A failed lookup clears the ID, and state 3 stops every later call from
                    // retrying.
                    gaidState = 3; // 失败 置一个状态
                    setAdvertisingId(null);
                }
            }
        }).start();
        return advertisingId;
    }

    /**
     * The channel is the UMENG_CHANNEL meta-data value, set while loading the application info; it
     * stays "" if loading fails and is null if the key is absent.
     */
    public static String getChannel() {
        if (applicationInfo == null) {
            loadApplicationInfo();
        }
        return channel;
    }

    /**
     * loadApplicationInfo does nothing once applicationInfo is set, which keeps its own call back
     * into this method from recursing. A missing meta-data bundle throws inside the try and yields
     * "", while a missing key yields null.
     */
    public static String getMetaData(String key) {
        try {
            loadApplicationInfo();
            if (applicationInfo != null) {
                return applicationInfo.metaData.getString(key);
            }

            Logger.error("getMetaData app null");
        } catch (Exception exception) {
            Logger.logException("nf_common", exception);
        }
        return "";
    }

    /**
     * Any failure, such as a missing resource or no Application yet, gives false.
     */
    public static boolean getBooleanRes(int resId) {
        boolean result = false;
        try {
            result = ServiceHub.getAppHost().getApplication().getApplicationContext().getResources().getBoolean(resId);
        } catch (Exception exception) {
            Logger.logException("nf_common", exception);
        }
        return result;
    }

    public static int getIntegerRes(int resId) {
        int result = 0;
        try {
            result = ServiceHub.getAppHost().getApplication().getApplicationContext().getResources().getInteger(resId);
        } catch (Exception exception) {
            Logger.logException("nf_common", exception);
        }
        return result;
    }

    public static boolean isLargeScreen(Context context) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        // Masking with 15 keeps the screen-size bits of screenLayout; values of 3 and above are
        // the large and xlarge size classes.
        int screenSize = context.getResources().getConfiguration().screenLayout & 15;
        boolean largeScreen = screenSize >= 3;

        // 计算物理尺寸（英寸）
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Diagonal in inches from pixels over dots per inch on each axis; 1080/400 = 2.7 and
        // 2400/400 = 6.0 give about 6.58, below 7, so such a phone counts as large only through
        // its size class.
        double inches = Math.sqrt(
                Math.pow(metrics.widthPixels / metrics.xdpi, 2) +
                        Math.pow(metrics.heightPixels / metrics.ydpi, 2)
        );
        result = largeScreen || inches >= 7.0;
        return result;
    }

    // region getter/setter

    static String setAdvertisingId(String value) {
        advertisingId = value;
        return value;
    }

    public static long getFirstInstallTime() {
        long firstInstallTime = 0L;
        PackageInfo packageInfo = getPackageInfo(ServiceHub.getAppHost().getApplication());
        if (packageInfo != null) {
            firstInstallTime = packageInfo.firstInstallTime;
        }
        return firstInstallTime;
    }

    public static long getLastUpdateTime() {
        long lastUpdateTime = 0L;
        PackageInfo pkgInfo = getPackageInfo(ServiceHub.getAppHost().getApplication());
        if (pkgInfo != null) {
            lastUpdateTime = pkgInfo.lastUpdateTime;
        }
        return lastUpdateTime;
    }

    /**
     * The first successful lookup is kept for all later callers; a failure leaves the cache null,
     * so the next call tries again.
     */
    private static PackageInfo getPackageInfo(Context context) {
        if (packageInfo != null) {
            return packageInfo;
        }
        try {
            String pkgName = context.getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception exception) {
            Logger.logException("nf_common", exception);
        }
        return packageInfo;
    }

    public static String getPackageName() {
        if (applicationInfo == null) {
            loadApplicationInfo();
        }
        return packageName;
    }

    public static int getVersionCode() {
        // 0 means not loaded, so an app whose versionCode really is 0 reloads on every call.
        if (versionCode == 0) {
            loadPackageInfo();
        }
        return versionCode;
    }

    /**
     * Package name and version name, e.g. "com.example.game 1.2.0".
     */
    public static String getPackageVersionName() {
        return getPackageName() + " " + getVersionName();
    }

    public static String getVersionName() {
        // The initial "1" means not loaded: an app whose version name really is "1" reloads on
        // each call, and a null version name stops further reloads.
        if (versionName != null && versionName.equals("1")) {
            loadPackageInfo();
        }
        return versionName;
    }

    // endregion

    // region load

    private static void loadApplicationInfo() {
        // The lookup runs only while applicationInfo is null; flags, channel and packageName are
        // set only after it succeeds, so a failure leaves them at their defaults and the next
        // getter tries again.
        Context context = ServiceHub.getAppHost().getApplication();
        if (context == null) {
            Logger.logException("nf_common", new Exception("App Info Util context is null"));
        }

        if (applicationInfo == null && context != null) {
            try {
                // Without GET_META_DATA metaData is not filled in and getMetaData cannot find keys.
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception exception) {
                Logger.logException("nf_common", exception);
            }

            if (applicationInfo != null) {
                flags = applicationInfo.flags;
                channel = getMetaData("UMENG_CHANNEL");
                packageName = applicationInfo.packageName;
            }
        }
    }

    public static void loadPackageInfo() {
        try {
            PackageInfo info = getPackageInfo(ServiceHub.getAppHost().getApplication());
            if (info != null) {
                versionCode = info.versionCode;
                versionName = info.versionName;
            }
        } catch (Exception exception) {
            Logger.logException("nf_common", exception);
        }
    }

    // endregion
}
