/*
 * Bridges game-layer requests to Android services. Ad display and ad checks go to ServiceHub's ad
 * manager and its "nf_ad" service, login and sharing go to platform actions, and analytics events
 * are rebuilt into an NFBundle for ServiceHub's analytics. Device, version, channel and network
 * queries are answered from utility classes. One instance comes from getInstance, and init must
 * then run with the GameActivity, because many static methods dereference the shared appActivity
 * without a null check. A true "PRIVATE_SHOW" preference suppresses every ad request, and several
 * entry points are empty or return fixed values.
 */
package com.alranix.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.nf.ad.base.AdSimpleBase;
import com.nf.jni.JniDelegate;
import com.nf.service.PushJniService;
import com.nf.util.NFBundle;

import he.ChannelType;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.util3.AppInfo;
import app.util3.DeviceUtils;
import app.util3.LocaleUtils;
import app.util3.NameUtils;
import app.util3.SpUtils;

import app.util.Logger;
import app.res2.ViewIds;
import ee.DeviceIdStore;
import firebase.FirebaseTracker;
import game.GameActivity;
import hub.ServiceHub;
import app.plugin.AdSourceType;

public class JniService extends JniDelegate {

    /**
     * Lazily created singleton; init registers this same instance through setDelegate, so
     * getInstance must have created it first.
     */
    @SuppressLint("StaticFieldLeak")
    private static JniService mJniInstance = null; //jni单例
    /**
     * Activity supplied by init and shared by all static methods; exitGame, initAndroidData and
     * applicationDidFinishLaunching skip their work while it is null, but most others dereference
     * it directly.
     */
    private static GameActivity appActivity = null;
    public static int pushGiftId = 0;
    /**
     * Cached vertical offset for type 103 icon ads; zero means not yet computed, so a computed
     * offset of zero is recomputed on the next call.
     */
    static int _IconsPy = 0;

    public static JniService getInstance() {
        if (mJniInstance == null) {
            mJniInstance = new JniService();
        }
        return mJniInstance;
    }

    /**
     * Must run before any method that uses appActivity; it also sets the inherited
     * IsShowAdCustomize flag.
     */
    public void init(GameActivity activity) {
        setDelegate(mJniInstance);
        appActivity = activity;
        IsShowAdCustomize = true; /*展示游戏自定义的广告*/
    }

    /**
     * Type 5 is placed at x 10, 360 pixels above the screen bottom, e.g. 1920 - 360 = 1560 on a
     * 1920-pixel screen; other types use the ad manager's default placement.
     */
    @Override
    public void showAD(int ADType, String adName) {
        // While the PRIVATE_SHOW preference is true, no ad is requested at all.
        if (SpUtils.getBoolean("PRIVATE_SHOW")) {
            Logger.info(">> ShowAd return private is showing ");
            return;
        }
        if (ADType == 5) {
            int screenHeight = DeviceUtils.getScreenHeight(appActivity);
            int bsy = screenHeight - 360;
            ServiceHub.getAdManager().showAd(ADType, adName, 10, bsy);
        } else {
            ServiceHub.getAdManager().showAd(ADType, adName);
        }
    }

    /**
     * Only types 5, 100–103 and 301–399 reach the ad manager; any other type returns without
     * showing anything. Type 5 ignores x and y and sits 480dp above the screen bottom.
     */
    @Override
    public void showAD(int ADType, String adPlacement, int x, int y) {
        Logger.warnTagged("nf_mi_h5_game", "showAd 游戏层过来的3333");
        if (SpUtils.getBoolean("PRIVATE_SHOW")) {
            Logger.info(">> ShowAd return private is showing ");
            Logger.warnTagged("nf_mi_h5_game", "showAd 游戏层过来的444");
            return;
        }
        Logger.debug( ">>>>>>>>>>>>>>>>>>>>===_py "+y);
        if (ADType == 5) {
            int screenHeight = DeviceUtils.getScreenHeight(appActivity);
            int bsy = screenHeight - DeviceUtils.dip2px(appActivity, 480);
            ServiceHub.getAdManager().showAd(ADType, adPlacement, 10, bsy);
        } else if (ADType >= 100 && ADType <= 103){
            int screenHeight = DeviceUtils.getScreenHeight(appActivity);
            // Type 102 is pinned at x 10 and 39 pixels above the screen middle, e.g. 1920/2 - 39 =
            // 921; types 100 and 101 keep the caller's coordinates.
            if(ADType == 102){
                x=10;
                y=(int)((screenHeight/2) - 39);
            }else if(ADType == 103){
                x=0;
                // The icon offset is computed once from the main view's position on screen
                if(_IconsPy==0){
                    // dh is the main view's top on screen, subtracted so the offset is measured
                    // from the view's origin rather than the screen's.
                    int[] xy = new int[2];
                    appActivity.findViewById(ViewIds.nf_main_activity).getLocationOnScreen(xy);
                    int dh= xy[1];
                    // Converts the caller's bottom-based y into a top offset, e.g. screen 1920, y
                    // 200, top 72 and a 37dp margin of 111px give 1920 - 200 - 72 - 111 = 1537.
                    // Later calls reuse this value and ignore their own y.
                    int bsy = screenHeight - y - dh - DeviceUtils.dip2px(appActivity, 37);
                    _IconsPy = bsy;
                    Logger.debug( ">>>>>>>>>>>>>>>>>>>>" + screenHeight+"===_py "+y +" top:"+ xy[1]+"_IconsPy:"+_IconsPy);
                }
                y = _IconsPy;
            }
            ServiceHub.getAdManager().showAd(ADType, adPlacement, x, y);
        } else if (ADType >= 301 && ADType <= 399) {
            DeviceUtils.getScreenWidth(appActivity);
            int screenHeight = DeviceUtils.getScreenHeight(appActivity);
            // Type 301 is placed at x 10, 90dp above the screen middle; types 302–399 keep the
            // caller's coordinates.
            if(ADType == 301){
                x=10;
                y=(int)((screenHeight/2) - DeviceUtils.dip2px(appActivity, 90));
            }
            Logger.warnTagged("nf_mi_h5_game", "showAd 游戏层过来的555555"+ADType);
            ServiceHub.getAdManager().showAd(ADType, adPlacement,x, y);
        }
    }

    @Override
    public void toPay(int payType, int iapid) {

    }

    /**
     * Type 1 starts the Facebook login action; any other type goes to the activity's onLaunchStep.
     */
    public static void login(int loginType) {
        if (loginType == 1) {
            ServiceHub.getPlatform().callAction(AdSourceType.Facebook_Login, "Login");
        } else {
            appActivity.onLaunchStep(loginType);
        }
    }

    /**
     * loginType is ignored; every call triggers the Facebook Logout action.
     */
    public static void logout(int loginType) {
        ServiceHub.getPlatform().callAction(AdSourceType.Facebook_Login, "Logout");
    }

    /**
     * Type 1 shares imgPath as an image under the fixed name MyCurScene.png; any other type shares
     * title, imgPath and link as text.
     */
    public static void share(int shareType, String title, String imgPath, String link) {
        if (shareType == 1) {
            ServiceHub.getPlatform().callActionWithImage(AdSourceType.Facebook_Share, "ShareImage", title, imgPath, "MyCurScene.png", false);
        } else {
            ServiceHub.getPlatform().callActionWithText(AdSourceType.Facebook_Share, "ShareText", title, imgPath, link);
        }
    }

    /**
     * Sends the same arguments as ShareToFriend to the Facebook login source first, then the
     * Facebook share source.
     */
    public static void shareToFriends(String appID, String appSecret, String sharePic, String link) {
        ServiceHub.getPlatform().callActionWithText(AdSourceType.Facebook_Login, "ShareToFriend", appID, appSecret, sharePic);
        ServiceHub.getPlatform().callActionWithText(AdSourceType.Facebook_Share, "ShareToFriend", appID, appSecret, sharePic);
    }


    public static void onEventCross(int product, int position) {

    }


    public static void onLoadAD(int adType, String msg) {
        ServiceHub.getAdServices().getService("nf_ad");
    }

    public void closeAD(int ADType) {
        ServiceHub.getAdManager().closeAd(ADType);
    }

    /**
     * tag is ignored; nothing happens if init never ran.
     */
    public static void exitGame(int tag) {
        if (appActivity != null)
            appActivity.finish();
    }

    /**
     * startActivity throws ActivityNotFoundException when no app handles ACTION_VIEW for the url.
     */
    public static void openOtherUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        appActivity.startActivity(intent);
    }

    /**
     * info and updateTag are comma-separated keys and values matched by index: "level,score" with
     * "3,120" yields level=3 and score=120. Empty keys are skipped but still use up their value
     * slot; reserved keys gain "K_" and spaces become underscores. Any exception is logged and the
     * event dropped.
     */
    public static void onEventCount(String control, String info, String updateTag) {
        /***report**/
        try {
            NFBundle bundle = NFBundle.obtain();
            String[] aKey = info.split(",");
            String[] aVal = updateTag.split(",");
            for (int i = 0; i < aKey.length; i++) {
                String ik = aKey[i];
                if (!ik.isEmpty()) {
                    if (NameUtils.isReservedName(ik)) ik = "K_" + ik;
                    bundle.putString(ik.replace(" ", "_"), aVal[i]);
                }
            }
            // Reserved event names gain an "L" prefix; only non-reserved names have hyphens turned
            // into underscores.
            if (NameUtils.isReservedName(control)) control = "L" + control;
            else if (control.contains("-")) control = control.replace("-", "_");
            // Without an analytics service the event is not logged, but the bundle is still
            // recycled.
            if (ServiceHub.getAnalytics() != null)
                ServiceHub.getAnalytics().logEvent(control, bundle);
            bundle.recycle();
        } catch (Exception e) {
            Log.e("> onEventCount error ", e.getMessage());
            e.printStackTrace();
        }
    }

    private static void initAndroidData() {
        if (appActivity != null)
            appActivity.initAndroidData();
    }

    public static void hideKeybord() {
        appActivity.onWindowReady();
    }


    public static void applicationDidFinishLaunching() {
        if (appActivity != null)
            appActivity.onLaunchFinished();
    }

    public static int getSettingValue(String key) {
        return SpUtils.getInt(key);
    }


    public static void openUrl() {
        Uri uri = Uri.parse(PushJniService.getPropertyByKey("GiveAMarkUrl"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        appActivity.startActivity(intent);
    }

    /**
     * Returns false when no "nf_ad" service is registered; otherwise that service decides for the
     * type and placement.
     */
    public static boolean checkAD(int type, String placement) {
        AdSimpleBase am_ad = ServiceHub.getAdServices().getService("nf_ad");
        if (am_ad != null) {
            return am_ad.checkAD(type, placement);
        }
        return false;
    }

    /**
     * Only types 1 and 2 are checked, via the placement-less checkAD; every other type reports
     * false.
     */
    @Deprecated
    public static boolean getADStatus(int type) {
        if (type == 1 || type == 2) {
            AdSimpleBase am_ad = ServiceHub.getAdServices().getService("nf_ad");
            if (am_ad != null) {
                return am_ad.checkAD(type);
            }
        }
        return false;
    }

    /**
     * Queues shareSuccess through the activity's runOnGLThread instead of running it on the
     * calling thread.
     */
    public static void pushSuccess() {
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.shareSuccess();
            }
        });
    }

    public static int getLanguageIdx() {
        return 1;
    }

    public static void downloadFile(String s, String s1) {
    }


    /**
     * Obtains the ConnectivityManager once and caches it in the static field below; returns "none"
     * without an active connected network, otherwise a type name such as "WIFI" or "MOBILE".
     */
    public static String GetNetwork() {
        if (connectivityManager == null) {
            Cocos2dxActivity.getContext();
            connectivityManager = (ConnectivityManager) appActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if (activeInfo == null || !activeInfo.isConnected()) {
            return "none";
        }
        return activeInfo.getTypeName();
    }

    private static ConnectivityManager connectivityManager;

    public static void httpUrl(String url) {
    }

    /**
     * The remote value is read as a long and cast to int, so values outside the int range wrap.
     */
    public static int getFirebaseRemoteConfig(String key) {
        return (int) FirebaseTracker.getInstance().getLong(key);
    }

    public static void show9appAdSdk(int isVertical) {

    }

    public static void upDateUM() {

    }

    public static void onEventCalculation(String title, String eventType, String itemID, int count) {

    }

    public static String getAndroidId() {
        return DeviceIdStore.id;
    }

    /**
     * Falls back to DeviceUtils.deviceId when DeviceIdStore holds an empty id, unlike
     * getAndroidId, which returns it as is.
     */
    public static String getMyDeviceId() {
        if (DeviceIdStore.id.isEmpty()) {
            return DeviceUtils.deviceId;
        }
        return DeviceIdStore.id;
    }

    public static int getVersionCode() {
        return AppInfo.getVersionCode();
    }

    public static String getVersionName() {
        return AppInfo.getVersionName();
    }

    /**
     * A channel containing the MiGP value is reported as the GP value; any other channel is
     * returned unchanged.
     */
    public static String getChannelName() {
        if (AppInfo.getChannel().contains(ChannelType.MiGP.getValue())) {
            return ChannelType.GP.getValue();
        }
        return AppInfo.getChannel();
    }

    public static String getFirstInstallTime() {
        return Long.toString(AppInfo.getFirstInstallTime());
    }

    public static String getLastUpdateTime() {
        return "" + AppInfo.getLastUpdateTime();
    }

    public static int getMobileType() {
        return 1;
    }

    public static String getUUID() {
        return DeviceUtils.fallbackId;
    }

    public static String getLanguage() {
        return LocaleUtils.getLanguage();
    }

    public static void buglyCatchException(String msg) {

    }

    public static void launchMarket() {
        ServiceHub.getPlatform().callAction(AdSourceType.GooglePlayCore, "GotoReview");
    }

    public static void moreGame() {

    }

    public static void getFbFriendsData() {
        ServiceHub.getPlatform().callAction(AdSourceType.Facebook_Login, "FriendIds");
    }

    public static void submitScoreToGP(int score, int lv) {

    }

    public static void openGPLeaderboards() {

    }

    private static void playVodeo(int vod) {

    }

    private static void playlogoVideo() {

    }

    public static void onTelephone(String PhoneNumber) {

    }

    /**
     * Only GameOverLayer is acted on, notifying the page tracker; other names are ignored.
     */
    public static void onPageStart(String pageName) {
        if (pageName.equals("GameOverLayer")) {
            ServiceHub.getPageTracker().onGameOver();
        }
    }

    public static void onPageEnd(String pageName) {

    }

    public static void initData() {
    }

    public static void bbs() {

    }

    public static void startRecorder() {
    }

    public static void stopRecorder() {
    }

}
