/*
 * Holds one instance of each service in static final fields created when the class loads. Each is
 * exposed through several static accessors that all return that field, so any accessor name
 * reaches the same state. The exceptions: the analytics accessors ask FirebaseTracker.getInstance
 * each time, getConsentObserver queries the registry, and getPrivacyWebDialog builds a new dialog.
 * A few instance methods on the single hub forward to the app host, plugin manager and handler.
 */
package hub;

import android.content.Intent;
import android.os.Message;

import ad.view.AppLauncher;

import app.plugin.AdSourceType;
import app.privacy.PrivacyWebDialog;
import app.util3.SpUtils;

import com.nf.ad.AdManager;
import com.nf.adapter.AdapterManager;
import com.nf.service.ConfigService;

import events.AdLifecycle;

import firebase.FirebaseTracker;

import java.util.concurrent.Executor;

import result.ShareResult;
import sdk.EventTracker;
import share.ShareAdapter;
import thread.ThreadHandler;
import thread.ThreadPoolManager;

/**
 * The one place every module reaches the app's services through. Accessors that stand for the
 * same service return the same object. Nothing here logs while the class initialises, because
 * Logger reads the config through this class when it loads.
 */
public final class ServiceHub {
    /**
     * INSTANCE is created before the fields below it; the constructor is empty, and the instance
     * methods read the fields only when called.
     */
    private static final ServiceHub INSTANCE = new ServiceHub();
    /**
     * Fields are created in declaration order during class initialisation, so a constructor here
     * that called back into an accessor would see later fields still null.
     */
    private static final ConfigService CONFIG = new ConfigService();
    private static final AdapterManager REGISTRY = new AdapterManager();
    private static final PluginManager PLUGINS = new PluginManager();
    private static final ThreadHandler HANDLER = new ThreadHandler();
    /**
     * Each task is handed to ThreadPoolManager.submit under one shared name.
     */
    private static final Executor EXECUTOR = task -> ThreadPoolManager.submit("hub executor", task);
    private static final AppLauncher APP = new AppLauncher();
    private static final ActivityService ACTIVITY = new ActivityService();
    private static final LifecycleService LIFECYCLE = new LifecycleService();
    private static final PermissionManager PERMISSIONS = new PermissionManager();
    private static final UserSettings USER_SETTINGS = new UserSettings();
    private static final Campaign CAMPAIGN = new Campaign();
    private static final Rewards REWARDS = new Rewards();
    private static final UserAdStore USER_AD_STORE = new UserAdStore();
    private static final PageTracker PAGE_TRACKER = new PageTracker();
    private static final TriggerListener TRIGGER_LISTENER = new TriggerListener();
    private static final Updater UPDATER = new Updater();
    private static final AdManager AD_MANAGER = new AdManager();
    /**
     * SHARE must exist before the static block below sets its listener, which holds because it is
     * declared above that block.
     */
    private static final ShareAdapter SHARE = new ShareAdapter();
    /** The request code of the system picker that a share opens for its media. */
    public static final int SHARE_PICK_REQUEST = 7002;

    static {
        // A share's media kind opens the system picker; the picked Uri comes back through the
        // activity's results to the share's UriCallback.
        SHARE.setListener(result -> SHARE.getActivity().startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType(((ShareResult) result).getResult().getMimeType()),
                SHARE_PICK_REQUEST));
    }

    /**
     * Private, so INSTANCE is the only hub object.
     */
    private ServiceHub() {
    }

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    // ---- the hub itself ----

    public void myHandleMessage(Message msg) {
        // Message handling is left entirely to the app host.
        APP.myHandleMessage(msg);
    }

    public void register(AdSourceType type, AdLifecycle listener) {
        // Same as getPluginManager().register; both paths fill one listener map.
        PLUGINS.register(type, listener);
    }

    public void runOnUiThread(Runnable task) {
        HANDLER.runOnUiThread(task);
    }

    /**
     * The location notice is no longer up, so ads may show again.
     */
    public void clear() {
        // Writes the preference PRIVATE_SHOW as false; onLocationAccepted does nothing else.
        SpUtils.putBoolean("PRIVATE_SHOW", false);
    }

    public void onLocationAccepted() {
        clear();
    }

    // ---- ad request gate ----

    public static AdManager getAdManager() {
        // All four ad accessors return the one AdManager, so state set through any of them is seen
        // by the rest.
        return AD_MANAGER;
    }

    public static AdManager adControl() {
        return AD_MANAGER;
    }

    public static AdManager ads() {
        return AD_MANAGER;
    }

    public static AdManager getAdService() {
        return AD_MANAGER;
    }

    // ---- config asset ----

    public static ConfigService application() {
        // The eight accessors in this group all return CONFIG.
        return CONFIG;
    }

    public static ConfigService getConfig() {
        return CONFIG;
    }

    public static ConfigService getConfigService() {
        return CONFIG;
    }

    public static ConfigService getAppConfig() {
        return CONFIG;
    }

    public static ConfigService getSettingsHost() {
        return CONFIG;
    }

    public static ConfigService settings() {
        return CONFIG;
    }

    public static ConfigService getConfigManager() {
        return CONFIG;
    }

    public static ConfigService getConfigHost() {
        return CONFIG;
    }

    // ---- module registry ----

    public static AdapterManager registry() {
        // The nine registry accessors share REGISTRY, which ActivityService and PluginManager also
        // query for adapters and ads.
        return REGISTRY;
    }

    public static AdapterManager getRegistry() {
        return REGISTRY;
    }

    public static AdapterManager adapters() {
        return REGISTRY;
    }

    public static AdapterManager getModuleRegistry() {
        return REGISTRY;
    }

    public static AdapterManager getModuleManager() {
        return REGISTRY;
    }

    public static AdapterManager getModules() {
        return REGISTRY;
    }

    public static AdapterManager services() {
        return REGISTRY;
    }

    public static AdapterManager getAdServices() {
        return REGISTRY;
    }

    public static AdapterManager getAdapterManager() {
        return REGISTRY;
    }

    // ---- plugin dispatch ----

    public static PluginManager getPluginManager() {
        // Eleven names lead to PLUGINS, so a listener registered through one is found by invoke
        // through any other.
        return PLUGINS;
    }

    public static PluginManager getSdkInvoker() {
        return PLUGINS;
    }

    public static PluginManager getReporter() {
        return PLUGINS;
    }

    public static PluginManager getDispatcher() {
        return PLUGINS;
    }

    public static PluginManager getPlatform() {
        return PLUGINS;
    }

    public static PluginManager modules() {
        return PLUGINS;
    }

    public static PluginManager events() {
        return PLUGINS;
    }

    public static PluginManager plugins() {
        return PLUGINS;
    }

    public static PluginManager getTrackManager() {
        return PLUGINS;
    }

    public static PluginManager getEventDispatcher() {
        return PLUGINS;
    }

    public static PluginManager getSdkManager() {
        return PLUGINS;
    }

    // ---- main-thread handler ----

    public static ThreadHandler getHandler() {
        // The six handler accessors return one ThreadHandler; PermissionManager uses it to request
        // permissions on the UI thread.
        return HANDLER;
    }

    public static ThreadHandler handler() {
        return HANDLER;
    }

    public static ThreadHandler getHandlerManager() {
        return HANDLER;
    }

    public static ThreadHandler getMessageHandler() {
        return HANDLER;
    }

    public static ThreadHandler getTaskRunner() {
        return HANDLER;
    }

    public static ThreadHandler getUiRunner() {
        return HANDLER;
    }

    /**
     * Unlike the handler group, this returns the pool-backed Executor built above.
     */
    public static Executor executor() {
        return EXECUTOR;
    }

    // ---- app host ----

    public static AppLauncher getHost() {
        // The eight app-host names all return APP; DeferredInit and ActivityService reach the
        // splash and notice views through getSplashView.
        return APP;
    }

    public static AppLauncher getAppHost() {
        return APP;
    }

    public static AppLauncher getActivityHost() {
        return APP;
    }

    public static AppLauncher getApp() {
        return APP;
    }

    public static AppLauncher getSplashView() {
        return APP;
    }

    public static AppLauncher getAppManager() {
        return APP;
    }

    public static AppLauncher ui() {
        return APP;
    }

    public static AppLauncher appControl() {
        return APP;
    }

    /**
     * PermissionManager.request reads the activity set here; until it is set, requests answer at
     * once as denied without asking the user.
     */
    public static ActivityService getActivityService() {
        return ACTIVITY;
    }

    /**
     * Both lifecycle accessors return the one LifecycleService, whose resume and pause pair adds
     * to the stored play time.
     */
    public static LifecycleService getLifecycleService() {
        return LIFECYCLE;
    }

    public static LifecycleService lifecycle() {
        return LIFECYCLE;
    }

    // ---- analytics ----

    public static EventTracker analytics() {
        // The four analytics accessors ask FirebaseTracker for its instance on each call instead
        // of keeping a field.
        return FirebaseTracker.getInstance();
    }

    public static EventTracker getAnalytics() {
        return FirebaseTracker.getInstance();
    }

    public static EventTracker getRevenueReporter() {
        return FirebaseTracker.getInstance();
    }

    public static EventTracker getActionTracker() {
        return FirebaseTracker.getInstance();
    }

    /**
     * The registered analytics module, or null before it exists.
     */
    public static EventTracker getConsentObserver() {
        // Looked up in the registry under nf_firebase on every call, so it reflects whatever
        // module is registered at that moment.
        return REGISTRY.getService("nf_firebase");
    }

    // ---- the rest ----

    public static PermissionManager permissions() {
        // Both permission accessors share PERMISSIONS and its one pending callback, so requests
        // from different callers compete for that slot.
        return PERMISSIONS;
    }

    public static PermissionManager getPermissionManager() {
        return PERMISSIONS;
    }

    public static UserSettings getUserSettings() {
        return USER_SETTINGS;
    }

    public static UserSettings getUserStatus() {
        return USER_SETTINGS;
    }

    /**
     * campaign() and counters() return the same Campaign object.
     */
    public static Campaign campaign() {
        return CAMPAIGN;
    }

    public static Campaign counters() {
        return CAMPAIGN;
    }

    /**
     * One Rewards is created with the class, so its totals cover the whole process.
     */
    public static Rewards rewards() {
        return REWARDS;
    }

    public static UserAdStore userAdStore() {
        return USER_AD_STORE;
    }

    public static PageTracker getPageTracker() {
        return PAGE_TRACKER;
    }

    public static TriggerListener getEventListener() {
        return TRIGGER_LISTENER;
    }

    public static Updater updater() {
        return UPDATER;
    }

    public static ShareAdapter getShareManager() {
        // This is the share adapter that the static block wired to the content picker.
        return SHARE;
    }

    public static PrivacyWebDialog getPrivacyWebDialog() {
        // Unlike the other accessors, this creates a new PrivacyWebDialog on each call, so no
        // dialog state carries over between calls.
        return new PrivacyWebDialog();
    }
}
