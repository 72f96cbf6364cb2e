/*
 * Runs a location privacy flow through one shared LocationMgr. start() hands the activity, two
 * flags and a callback to startFlow. startFlow stores them and builds a LocationPrivacyDialog. If
 * acceptance is already stored and not skipped, it completes at once; otherwise it sends onStart
 * and calls requestLocation, which picks dialog or completion from the device country code.
 * release() clears the callback and the instance, so the next getInstance() builds a fresh
 * manager.
 */
package com.nf.location;

import android.app.Activity;

import com.nf.adapter.BaseAdapter2;

import hub.ServiceHub;

import java.lang.reflect.Method;

import locationapi.LocationCallback;
import locationapi.LocationRes;

import app.util.Logger;

import app.privacy.LocationPrivacyDialog;

import app.util3.AppInfo;
import app.util3.DeviceUtils;
import util.RegionUtils;
import app.util3.SpUtils;

/**
 * 位置更新
 *
 */
public class LocationMgr extends BaseAdapter2 {
    /**
     * Read from a resource on each startFlow; when true, country codes CN and HK also lead to the
     * dialog.
     */
    private boolean debug = false;
    /**
     * When true, a stored acceptance is ignored and the dialog flow runs again.
     */
    private boolean skipPrivacyCheck = false;
    private boolean initialized = false;
    private boolean localOnly = false;
    private Activity activity = null;
    Method callbackMethod = null;
    private LocationPrivacyDialog locationHelper;
    private LocationCallback callback = null;
    String unitySendMessageClass = "com.nf.service.UnitySendMessage";
    String permissionsFinishMessage = "PermissionsFinish";
    private static LocationMgr instance;

    public LocationMgr() {
        logVersionName("nf_location", "com.nf.location.BuildConfig");
    }

    /**
     * Goes through getInstance, so after release() this builds a new manager and returns null.
     */
    public static LocationCallback getCallback() {
        return getInstance().callback;
    }

    /**
     * useCMP reaches startFlow as dismissDialog; true makes the dialog's onHidden run before the
     * country check.
     */
    public static void start(Activity activity, boolean useCMP, boolean skipPrivacyCheck, LocationCallback callback) {
        LocationMgr mgr = getInstance();
        mgr.startFlow(activity, useCMP, skipPrivacyCheck, callback);
    }

    /**
     * Reads the field directly so releasing never creates an instance; it does nothing when none
     * exists.
     */
    public static void release() {
        LocationMgr mgr = instance;
        if (mgr != null) {
            mgr.callback = null;
            if (mgr.locationHelper != null) mgr.locationHelper.clearActivity();
            instance = null;
        }
    }

    /**
     * False whenever no activity is set, even if LocationAccept is stored; startFlow sets the
     * activity before this check.
     */
    private boolean isPrivacyAccepted() {
        if (this.activity != null) {
            return SpUtils.getBoolean("LocationAccept");
        }
        return false;
    }

    public static LocationMgr getInstance() {
        if (null == instance) {
            instance = new LocationMgr();
        }
        return instance;
    }

    private void startFlow(Activity activity, boolean dismissDialog, boolean skipPrivacyCheck, LocationCallback callback) {
        this.callback = callback;
        this.skipPrivacyCheck = skipPrivacyCheck;
        this.activity = activity;
        this.locationHelper =
                new LocationPrivacyDialog()
                        .setActivity(this.activity);

        this.debug = AppInfo.getBooleanRes(LocationRes.lib_location_debug);

        // 检查隐私声明
        if (instance.isPrivacyAccepted() && !this.skipPrivacyCheck) {
            // Accepted and not skipped: with a callback, onComplete then onFinish run; with none,
            // the method just returns.
            Logger.info("NFLocation 已经显示检查隐私声明 ！！");
            if (callback != null) {
                ServiceHub.getInstance().clear();
                callback.onComplete();
                onFinish();
            }
            return;
        }

        Logger.info("NFLocation 开始获取位置检查隐私声明");

        if (callback != null) {
            callback.onStart();
        }

        if (dismissDialog)
        {
            this.locationHelper.onHidden();
        }
        Logger.info(">>> NFLocation 只获取本地 不请求");
        this.localOnly = true;
        this.requestLocation();
    }

    /**
     * Needs startFlow first, since locationHelper is built only there. A null or empty code, or CN
     * or HK in debug, shows the dialog, and so does a region level above 0. Otherwise, for example
     * a code whose level is 0, onComplete and onFinish run, then onBeforeShow.
     */
    public void requestLocation() {
        String countryCode = DeviceUtils.getCountryCode();
        if (null == countryCode || countryCode.isEmpty() || (this.debug && (countryCode.equals("CN") || countryCode.equals("HK")))) {
            this.locationHelper.show();
        } else if (RegionUtils.getRegionLevel(countryCode) > 0) {
            this.locationHelper.show();
        } else {
            if (callback != null) {
                ServiceHub.getInstance().clear();
                callback.onComplete();
                onFinish();
            }
            this.locationHelper.onBeforeShow();
        }
    }

    /**
     * Empty hook called right after onComplete; subclasses may override it.
     */
    protected void onFinish(){
    }
}
