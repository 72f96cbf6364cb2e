/*
 * Links native Cocos code to the ad event system. The static native methods are implemented
 * outside Java through JNI, and an instance listens for hub events. init stores the activity
 * provider and registers the object with ServiceHub as the CocosActivity source; after that,
 * onEventAction routes SimulateBackgroundAction events here. The forwarding methods check the
 * lib_cocos boolean resource. When it is true, they call a native method on the GL thread;
 * otherwise they use the JavaScript route through JavaToJsService.
 */
package com.nf.service;

import android.content.Context;

import base.ActivityProvider;

import com.nf.ad.data.AdInfo;
import com.nf.event.NFEvent;

import config.LibConfig;

import events.AdLifecycle;
import app.plugin.AdSourceType;

import hub.ServiceHub;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.util3.AppInfo;

public class PushJniService implements AdLifecycle
{
    public static final int PUSH_DATA_URL = 1;
    /**
     * Null until init runs. While it is null, the native branch of setSimulateBackgroundAction
     * does nothing and logs nothing.
     */
    private ActivityProvider _Cocos2dxActivityBase;
    
    /**
     * As native methods, these need their library loaded before the first call, or the call throws
     * UnsatisfiedLinkError.
     */
    public static native void appActivityOnCreate();
    
    public static native void SimulateBackgroundAction(final int p0);
    
    public static native void OnAdStatusListen(final int status, final int type, final String placeId);
    
    public static native void onVideoAdReward(final int status, final int type, final String placeId);
    
    public static native void playAds(final int p0);
    
    public static native void playVideoEnd();
    
    public static native void onReward(final int p0);
    
    public static native void sendWakeReward();
    
    public static native void updateNavicat(final String p0, final int p1);
    
    public static native void shareSuccess();
    
    public static native void shareFail();
    
    public static native void paySuccess(final String p0);
    
    public static native void payFail();
    
    public static native void payCancel();
    
    public static native void loginSuccess(final int p0);
    
    public static native void loginFail(final int p0);
    
    public static native int getSwitchById(final int id);
    
    public static native void setSound(final boolean p0, final boolean p1);
    
    public static native void resumeSound();
    
    public static native String signData(final Context context);
    
    public static native void getGoods(final String p0);
    
    public static native String getPropertyByKey(final String key);
    
    public static native void checkOrderDetailStatus(final int p0, final String p1);
    
    public static native void sendPushData(final String pushData);
    
    public static native int getUMengVersion();
    
    public static native void httpResponseMsg(final String message);
    
    public static native void pushDataByType(final int type, final String data);
    
    public static native void gameRequestCallback(final int p0);
    
    public static native void sendFacebookId(final String facebookId);
    
    public static native void sendFacebookUserData(final String userData);
    
    public static native void sendFbFriendsData(final String friendsData);
    
    public static native void pushFirebaseRemoteConfig(final String configJson);
    
    public static native void pushScoreByGPSocre(final int p0, final int p1);
    
    public static native void setTest(final int p0);
    
    public static native void onConfigurationChanged();
    
    public static native void requestPermissionsResult(final int p0);
    
    public static native void downloadFinished(final int p0);
    
    public static native void initServiceEnd();
    
    public static native void enterForeground();
    
    public static native void sendSkuDetails(final String skuDetails);
    
    public void init(final ActivityProvider activityProvider) {
        this._Cocos2dxActivityBase = activityProvider;
        // Without this registration onEventAction is never reached, so init must run before
        // background-action events are sent.
        ServiceHub.getInstance().register(AdSourceType.CocosActivity, this);
    }
    
    protected void setSimulateBackgroundAction(final String pauseStatus) {
        if (AppInfo.getBooleanRes(LibConfig.lib_cocos)) {
            if (this._Cocos2dxActivityBase != null) {
                this._Cocos2dxActivityBase.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // pauseStatus must be a decimal integer string: "1" passes 1, while a
                        // non-numeric value throws NumberFormatException on the GL thread.
                        SimulateBackgroundAction(Integer.parseInt(pauseStatus));
                    }
                });
            }
        }
        else {
            JavaToJsService.getInstance().simulateBackgroundAction(pauseStatus);
        }
    }
    
    public static void OnVideoAdRewardTest(final Cocos2dxActivity activity, final AdInfo adInfo) {
        if (AppInfo.getBooleanRes(LibConfig.lib_cocos)) {
            if (activity != null) {
                // The fields are copied before posting so the runnable uses the values from call
                // time. Note the native argument order: status first, then mType as the type.
                final int placeIndex = adInfo.mType;
                final String placeId = adInfo.mPlaceId;
                final int status = adInfo.mStatus;
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onVideoAdReward(status, placeIndex, placeId);
                        }
                        catch (Exception e) {
                            // Exceptions from the native call are printed and swallowed.
                            // UnsatisfiedLinkError is an Error, so this catch does not stop it.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        else {
            // The JS route needs no activity argument because it uses the activity stored by
            // JavaToJsService.Init.
            JavaToJsService.getInstance().OnVideoAdReward(adInfo);
        }
    }
    
    @Override
    public void onEventAction(final NFEvent event) {
        if (event != null) {
            // Only SimulateBackgroundAction is handled; other actions are ignored. The event's
            // string payload carries the pause status.
            switch (event.mEventAction) {
                case "SimulateBackgroundAction": {
                    this.setSimulateBackgroundAction(event.getString());
                    break;
                }
            }
        }
    }
}
