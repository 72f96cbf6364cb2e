/*
 * Keeps a registry of plugin adapters keyed by platform name and hands them out cast to whichever
 * interface the caller needs: tracker, ad, remote config, service plugin or payment. Each typed
 * getter checks the key and returns null when it is absent; a stored adapter of the wrong type
 * makes the cast throw. Optional modules are reached by class name through their static
 * getInstance, and a local notification instance found that way is added to the registry. The
 * firebase remote config is cached once found, and order and subscription checks go to whichever
 * payment adapter is registered.
 */
package com.nf.adapter;

import android.app.Activity;

import com.nf.ad.base.AdBase;

import app.util.Logger;
import app.util3.ReflectUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import payment.PaymentAdapter;

import base.RemoteConfig;
import plugin.ServicePlugin;
import tracker.TrackerPlugin;

public class AdapterManager {
    /**
     * Values are BaseAdapter2 instances; the concurrent map allows registration and lookup from
     * different threads.
     */
    private final ConcurrentHashMap adapters = new ConcurrentHashMap<String, BaseAdapter2>() {

    };

    public void onActivityReady(Activity activity) {
    }

    public void register(String platform, BaseAdapter2 adapter) {
        adapters.put(platform, adapter);
    }

    /**
     * The untyped lookups return the stored adapter as the caller's type, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(String platform) {
        // The generic cast is unchecked, so a mismatched type fails only where the caller assigns
        // or uses the result.
        return (T) adapters.get(platform);
    }

    public <T> T getModule(String platform) {
        return getService(platform);
    }

    /**
     * Order and subscription checks belong to the payment module; without one they only log.
     */
    public void checkOrder() {
        PaymentAdapter payment = getPaymentAdapter();
        if (payment != null) {
            payment.checkOrder();
        } else {
            Logger.debugTagged("nf_common", "checkOrder: no payment module");
        }
    }

    public void checkSubs() {
        PaymentAdapter payment = getPaymentAdapter();
        if (payment != null) {
            payment.checkSubs();
        } else {
            Logger.debugTagged("nf_common", "checkSubs: no payment module");
        }
    }

    public TrackerPlugin getAdapter(String platform) {
        if (adapters.containsKey(platform)) {
            return (TrackerPlugin) adapters.get(platform);
        }
        return null;
    }

    String instanceMethodName = "getInstance";

    public void initGooglePlayCore() {
        // The returned instance is discarded; only the reflective getInstance call on that class
        // is made.
        ReflectUtils.getInstance("com.nf.google.GooglePlayCoreMgr", instanceMethodName);
    }

    public void initGoogleGames() {
        ReflectUtils.getInstance("com.nf.google.GoogleGamesMgr", instanceMethodName);
    }

    public boolean hasLocationManager() {
        // True only when the reflective lookup returns an instance.
        return ReflectUtils.getInstance("com.nf.location.LocationMgr", instanceMethodName) != null;
    }

    public void initLocalNotification() {
        Object instance = ReflectUtils.getInstance("com.push.service.LocalNotification", instanceMethodName);
        // Registering under this key makes the instance visible to the getters below and through
        // getAdapters.
        if (instance != null)
            adapters.put("nf_localNotification", (BaseAdapter2) instance);
    }

    public AdBase getAd(String platform) {
        if (adapters.containsKey(platform)) {
            return (AdBase) adapters.get(platform);
        }
        return null;
    }

    public BaseAdapter2 getBaseAdapter(String platform) {
        if (adapters.containsKey(platform)) {
            return (BaseAdapter2) adapters.get(platform);
        }
        return null;
    }

    public Map<String, BaseAdapter2> getAdapters() {
        // Returns the registry itself, not a copy, so changes made through it affect every lookup.
        return adapters;
    }

    RemoteConfig firebaseAdapter;

    public RemoteConfig getFirebaseAdapter() {
        // A null result is not cached, so the lookup repeats until nf_firebase is registered.
        if (firebaseAdapter == null) {
            firebaseAdapter = findAdapter("nf_firebase");
        }
        return firebaseAdapter;
    }

    public RemoteConfig findAdapter(String platform) {
        if (adapters.containsKey(platform)) {
            return (RemoteConfig) adapters.get(platform);
        }
        return null;
    }

    public ServicePlugin getAdapterIfPresent(String platform) {
        if (adapters.containsKey(platform)) {
            return (ServicePlugin) adapters.get(platform);
        }
        return null;
    }

    public PaymentAdapter getPaymentAdapter() {
        // The Google key is checked first; when both are registered the Amazon adapter is never
        // returned.
        if (adapters.containsKey("nf_google_pay")) {
            return (PaymentAdapter) adapters.get("nf_google_pay");
        } else if (adapters.containsKey("nf_amazon_appstrore")) {
            return (PaymentAdapter) adapters.get("nf_amazon_appstrore");

        }

        return null;
    }

}
