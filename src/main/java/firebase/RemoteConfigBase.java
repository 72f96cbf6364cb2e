/*
 * Wraps Firebase Remote Config. setup applies settings and in-app defaults, then listenForUpdates
 * fetches and activates values and subscribes to real-time updates. A successful fetch, the last
 * failed retry and each real-time update all go through applyFetchedKeys. It routes ad-object
 * keys, campaign keys and several named keys to hub services, gathers the rest into a list for the
 * static listener, and after a full load starts the app update flow. Until setup has run,
 * remoteConfig is null and the getters return fixed fallbacks.
 */
package firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.nf.model.FBCData;
import com.nf.model.NFList;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.callback.ListCallback;
import app.util.Logger;
import app.util3.AppInfo;
import app.util3.StringUtils;

import base.RemoteConfig;
import constants.ConfigKeys;
import hub.ServiceHub;
import app.remoteconfig.ConfigSettings;
import app.remoteconfig.ConfigUpdate;
import app.remoteconfig.ConfigUpdateListener;
import app.remoteconfig.ConfigValue;
import app.plugin.AdSourceType;

/**
 * Firebase RemoteConfig拉取接口
 */
public abstract class RemoteConfigBase extends RemoteConfig {
    /**
     * Static, so it is shared by all instances. applyFetchedKeys does nothing while it is null.
     */
    protected static ListCallback listener;
    private FirebaseRemoteConfig remoteConfig = null;

    /**
     * Never reset, so it limits retries and also decides whether a later listenForUpdates call
     * adds the update listener.
     */
    private int fetchFailures = 0;
    /**
     * setup uses this as the fetch timeout in seconds, so subclasses must assign it before calling
     * setup.
     */
    protected int fetchIntervalSeconds = 60;

    private static void logInstallationToken(Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            Logger.debugTagged("nf_firebase", "FirebaseRemoteConfig Installation auth token received");
        } else {
            Logger.debugTagged("nf_firebase", "FirebaseRemoteConfig Unable to get Installation auth token");
        }
    }

    /**
     * The first three failures each start a new fetch at once, with no delay. The fourth failure
     * makes fetchFailures 4, stops retrying and applies whatever values are active.
     */
    private void onConfigFetched(Task task) {
        if (task.isSuccessful()) {
            // The result is true when fetched values were activated.
            final Boolean isSuccessful = (Boolean) task.getResult();
            Logger.debugThree("nf_firebase", "FirebaseRemoteConfig Config params updated: ", Logger.formatBoolean(isSuccessful));
            applyFetchedKeys(null);
        } else if (++fetchFailures <= 3) {
            //没成功？再来一次好了
            listenForUpdates();
            Logger.debugThree("nf_firebase", "FirebaseRemoteConfig Config params updated: Fetch failed reconnect times ", Logger.formatInt(fetchFailures));
        } else {
            Logger.debugTagged("nf_firebase", "FirebaseRemoteConfig Config params updated: Fetch failed");
            applyFetchedKeys(null);
        }
    }

    @Override
    public double getDouble(String key) {
        if (remoteConfig != null) {
            return remoteConfig.getDouble(key);
        }
        return 0;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        if (remoteConfig != null) {
            // When a config exists, defaultValue is replaced by the Remote Config value. Without
            // one, two keys get fixed fallbacks; for example, InterstitialCd returns 300 whatever
            // default was passed.
            defaultValue = remoteConfig.getLong(key);
        } else if (key.equals("InterstitialCd")) {
            defaultValue = 300;
        } else if (key.equals("BackToMainAd")) {
            defaultValue = 1;
        }
        return defaultValue;
    }

    @Override
    public String getString(String key) {
        if (remoteConfig != null) {
            return remoteConfig.getString(key);
        }
        // Returns an empty string, not null, before setup.
        return "";
    }

    public void fetchInstallationToken() {
        // getToken(true) forces a fresh token, and the result is only logged.
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(task -> logInstallationToken(task));
    }

    /**
     * 拉取并激活配置，同时监听实时更新。
     */
    protected void listenForUpdates() {
        // Needs both a config and an activity. Otherwise nothing is fetched, and a retry from
        // onConfigFetched also does nothing.
        if (remoteConfig != null && getActivity() != null) {
            // The completion callback is tied to the activity, so it is dropped if that activity
            // stops first.
            remoteConfig.fetchAndActivate().addOnCompleteListener(getActivity(), task -> {
                this.onConfigFetched(task);
            });
            // A retry after a failed fetch keeps the listener added by the first call.
            if (fetchFailures == 0) remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onUpdate(ConfigUpdate configUpdate) {
                    Logger.debugThree("nf_firebase", "Updated keys: ", Logger.formatObject(configUpdate.getUpdatedKeys()));
                    // Activating before applying lets getAll inside applyFetchedKeys see the new
                    // values. Only the changed keys are passed on.
                    remoteConfig.activate().addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            applyFetchedKeys(configUpdate.getUpdatedKeys());
                        }
                    });
                }

                @Override
                public void onError(FirebaseRemoteConfigException error) {
                    Logger.debugThree("nf_firebase", "Updated onError: ", error.toString());
                }
            });
        }
    }

    /**
     * updatedKeys 为空时处理全部配置。
     */
    private void applyFetchedKeys(Set updatedKeys) {
        // A non-null key set marks a real-time update. In that case ad-object keys, campaign keys
        // and the app update step are skipped, so these are handled only on a full load.
        boolean isAdUpdate = updatedKeys != null;
        if (listener != null) {
            NFList<FBCData> list = null;
            // When the flag resource is false, list stays null and the listener receives null.
            if (AppInfo.getBooleanRes(FirebaseResourceIds.lib_firebase_auto_config_list)) {
                list = new NFList<FBCData>();
                Map allValues = remoteConfig.getAll();
                // For example, an update naming one key visits only that key, while a full load
                // visits every key in getAll.
                Set keys = updatedKeys != null ? updatedKeys : allValues.keySet();
                for (Iterator it = keys.iterator(); it.hasNext(); ) {
                    String key = (String) it.next();
                    ConfigValue value = (ConfigValue) allValues.get(key);
                    String sValue = "";
                    int source = 0;
                    // A key in the update set may be missing from getAll. It then keeps an empty
                    // value and source 0.
                    if (value != null) {
                        sValue = value.asString();
                        source = value.getSource();
                        Logger.debugSeven("nf_firebase", "FirebaseRemoteConfig key:", key, ", value:", sValue, ", source:", Logger.sourceName(source));
                    } else {
                        Logger.debugThree("nf_firebase", "FirebaseRemoteConfig key:", key);
                    }
                    if (key.endsWith(ConfigKeys.SUFFIX_AD_OBJECT)) {
                        if (!isAdUpdate) {
                            ServiceHub.ads().AddAdObject(sValue);
                        }
                    }
                    else if (key.endsWith(ConfigKeys.SUFFIX_CAMPAIGN_CONFIG)) {
                        if (!isAdUpdate) {
                            ServiceHub.campaign().parseConfig(sValue);
                        }
                    } else if (key.equals(ConfigKeys.KEY_RESERVED)) {
                        // 不处理
                    } else if (key.equals(ConfigKeys.KEY_STAR_FAVOR_SPLASH)) {
                        ServiceHub.modules().invokeWithArg(AdSourceType.StarFavorSplash, "customize", sValue);
                    } else if (key.equals(ConfigKeys.KEY_APP_LUCK)) {
                        ServiceHub.modules().invokeWithArg(AdSourceType.AppLuck, "customize", sValue);
                    } else if (key.equals(ConfigKeys.KEY_ADMOB_CONFIG)) {
                        ServiceHub.modules().invokeWithArgs(AdSourceType.AdmobMgr, "remoteConfig", ConfigKeys.KEY_ADMOB_CONFIG, sValue);
                    } else if (key.equals(ConfigKeys.KEY_MAX_CONFIG)) {
                        ServiceHub.modules().invokeWithArgs(AdSourceType.MaxMgr, "remoteConfig", ConfigKeys.KEY_MAX_CONFIG, sValue);
                    } else {
                        // Keys with no route become list entries. For a missing value, the entry
                        // carries only its key.
                        FBCData fbcData = new FBCData();
                        fbcData.mKey = key;
                        if (value != null) {
                            fbcData.mSource = source;
                            fbcData.mDataType = StringUtils.getTypeCode(key);
                            fbcData.mValue = sValue;
                        }
                        list.addData(fbcData);
                    }
                }
            }
            // Called even when list is null.
            listener.onList(list);
           if (!isAdUpdate) {
                // A value of 3 starts the hub updater. Any other returned value asks the
                // GooglePlayCore module to handle the update.
                if (RemoteConfig.readLong(ConfigKeys.KEY_APP_UPDATE_TYPE) == 3L) {
                    ServiceHub.updater().start();
                } else {
                    ServiceHub.modules().invoke(AdSourceType.GooglePlayCore, "appUpdate");
                }
           }
        }
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * 初始化 RemoteConfig 并开始拉取
     */
    protected void setup(int localKeyRes) {
        try {
            //是否获取 Installation token
            boolean isRequestToken = AppInfo.getBooleanRes(FirebaseResourceIds.lib_firebase_config_token);
            remoteConfig = FirebaseRemoteConfig.getInstance();
            ConfigSettings.Builder settings = new ConfigSettings.Builder();
            // With logging enabled, fetches may repeat after a 10-second minimum interval.
            if (Logger.isEnabled()) {
                settings.setMinimumFetchInterval(10);
            }
            // Settings and defaults are applied asynchronously, and the fetch below starts without
            // waiting for them.
            remoteConfig.setConfigSettingsAsync(settings.setFetchTimeout(fetchIntervalSeconds).build());
            remoteConfig.setDefaultsAsync(localKeyRes);
            this.listenForUpdates();
            if (isRequestToken) {
                this.fetchInstallationToken();
            }
        } catch (Exception ex) {
            // Failures are logged only. remoteConfig may already be assigned while no fetch has
            // started.
            Logger.logException("nf_firebase", ex);
        }
    }

}
