/*
 * Keeps every ad object in a map keyed "type_index", built from config by creatorAd, and passes
 * activity lifecycle calls and queued handler messages on to those objects. Work is posted as a
 * Message whose what is an action base plus the ad type, with the map key and action name in a
 * pooled Bundle; myHandleMessage reads them back and calls init, load or status methods on the
 * matching object. Lookups for some types fall back to the bottom banner or interstitial. Before
 * initNewObjEnd runs, a missed lookup records its scene so the first show request can be replayed
 * once the objects exist. init must run, through initActivity, before the maps are used.
 */
package com.nf.ad.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.nf.ad.AdListener;
import com.nf.ad.AdsStatus;
import com.nf.ad.data.AdInfo;
import com.nf.ad.data.AdRevenueData;
import com.nf.model.NFParamAd;
import com.nf.model.NFParamIdx;

import app.util.Logger;
import app.util3.AppInfo;
import app.util3.BundlePool;
import constants.AdCallType;
import constants.ConfigKeys;
import hub.ServiceHub;
import app.plugin.AdSourceType;
import tracker.TrackerPlugin;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class AdBase extends AdSimpleBase {
    public boolean isInterstitial() {
        return false;
    }
    public boolean isShowAds() {
        return false;
    }
    //第一次返回不广告的时候，下次广告进来可以继续处理
    private boolean isNewObjEnd = false;
    /**
     * Keeps only the first scene asked for each key; later requests for the same key are ignored,
     * and nothing is stored once the replay has run and the map is null.
     */
    protected void addFirstShowScene(String adType,String scene){
        if (!isNewObjEnd && mFirstShowScene != null) {
            if (!mFirstShowScene.containsKey(adType)) {
                Logger.debugFour(mTagName,"AddFirstShowScene()=> ",adType,scene);
                mFirstShowScene.put(adType,scene);
            }
        }
    }
    /**
     * Calls showAd with the recorded scene only when the object exists, is still Ad_None and a
     * scene was recorded for its key; returns true only in that case.
     */
    private boolean checkFirstAdInterface(String adKey) {
        if (mFirstShowScene == null) {
            return false;
        }
        AdInterface obj = getAdObj(adKey);
        if (obj!=null&&obj.mAdStatus == AdsStatus.Ad_None && mFirstShowScene.containsKey(adKey)) {
            String scene = mFirstShowScene.get(adKey);
            obj.showAd(scene);
            return true;
        }
        return false;
    }
    //第一次未符合State的，需要check
    protected void initNewObjEnd() {
        // Set before the replay so any lookup made during it can no longer add scenes.
        isNewObjEnd = true;
        // Key "8_1" (native banner) is tried first; "2_1" is replayed only when "8_1" was not
        // shown, so at most one pending request is replayed.
        String adKey = getAdKey(8,1);
        if (!checkFirstAdInterface(adKey)) {
            adKey = getAdKey(2,1);
            checkFirstAdInterface(adKey);
        }
        // Dropping the map makes every later addFirstShowScene and checkFirstAdInterface call a
        // no-op.
        if (mFirstShowScene!=null) {
            mFirstShowScene.clear();
            mFirstShowScene = null;
        }
    }
    /**
     * Reports through the listener of the plugin registered as "nf_ad", which need not be this
     * instance, using onVideoAdReward with the CALL_FAILED status; the pooled AdInfo goes back
     * through AdInfo.Recycle right after the callback.
     */
    public void OnFailed(int type,String mScene) {
        AdBase adBase = ServiceHub.getPluginManager().getAdPlugin("nf_ad");
        if (adBase != null && adBase.getListener()!=null) {
            AdInfo info = AdInfo.Create();
            info.mType = type;
            info.mStatus = AdCallType.CALL_FAILED.getValue();
            info.mPlaceId = mScene;
            adBase.getListener().onVideoAdReward(info);
            AdInfo.Recycle(info);
        }
    }
    public void changeScene(AdInterface interfaceAd){
        // Acts only for an unloaded native banner (type 8); any other type or a loaded native
        // banner leaves everything unchanged.
        if (interfaceAd!=null && interfaceAd.mType == 8 && !interfaceAd.mIsLoaded) {
            AdInterface interfaceAd2 = getAdObj(2,1);
            //直接拿banner_bottom的状态
            if (interfaceAd2!=null && interfaceAd2.mIsLoaded) {    
                // The native banner is marked closed and the loaded bottom banner is shown at the
                // native banner's place id instead.
                interfaceAd.mAdStatus = AdsStatus.Ad_Close;
                Logger.warnTagged(mTagName,"ChangeScene()=> Banner_Native change Banner_Bottom");
                interfaceAd2.showAd(interfaceAd.mPlaceId);
            }
        }
    }
    protected boolean mIsDebug = false;
    /**
     * Cache of scene entries read from mAdSceneObject, filled lazily by getParamIdx.
     */
    protected Map<String, NFParamIdx> mSceneMap;
    protected JSONObject mAdSceneObject;
    /**
     * Ad key to first requested scene; null after initNewObjEnd.
     */
    protected Map<String, String> mFirstShowScene;
    protected String mTagName = "nf_ad";
    protected boolean mIsLowEndDevice = false;
    public void enterForeground() {}
    protected boolean mIsAmazon = false;
    /**
     * Filled by creatorAd with keys built by getAdKey, such as "3_1".
     */
    protected Map<String,AdInterface> mAdMap;
    public void showAdInspector(){}
    public boolean getIsLowEndDevice(){return mIsLowEndDevice;}
    public boolean isAmazon() { return mIsAmazon; }

    @Override
    protected void init() {
        // Guard so a second call does not replace the maps and lose the ads already created.
        if (isInit) {
            return;
        }
        isInit = true;
        mAdMap = new HashMap<>();
        mSceneMap = new HashMap<>();
        mFirstShowScene = new HashMap<>();
    }
    /**
     * Builds a pooled revenue record, hands it to the "nf_singular" tracker when that plugin is
     * registered and to the track manager, then recycles it.
     */
    protected void trackAdRevenue(String cPlatform,int cType,String cCurrency,String cCurrencyMicro,double cRevenue,long cRevenueMicro,String cAdUnitId,String cNetWorkName,String cPlacementId) {
        AdRevenueData data = AdRevenueData.Create();
        data.eventType = "AdRevenue";
        data.adPlatform = cPlatform;
        data.currency = cCurrency;
        data.currency_micro = cCurrencyMicro;
        data.revenue = cRevenue;
        data.revenue_micro = cRevenueMicro;
        data.adUnitId = cAdUnitId;
        // Types 1 and 2 map to Banner, 3 to Interstitial, 4 to Rewarded, 5 and 8 to Native, 7 to
        // App Open; for example cType 6 matches no branch and adFormat keeps whatever value Create
        // gave it.
        if (cType != 2 && cType != 1) {
            if (cType == 3) {
                data.adFormat = "Interstitial";
            } else if (cType == 4) {
                data.adFormat = "Rewarded";
            } else if (cType == 8 || cType == 5) {
                data.adFormat = "Native";
            } else if (cType == 7) {
                data.adFormat = "App Open";
            }
        } else {
            data.adFormat = "Banner";
        }
        data.mAdPlaceId = cPlacementId;
        data.networkName = cNetWorkName;
        TrackerPlugin trackerBase = ServiceHub.getPluginManager().getTrackerPlugin("nf_singular");
        if (trackerBase!=null) {
            trackerBase.onAdRevenue(data);
        }
        ServiceHub.getTrackManager().track(AdSourceType.OppoTrackMgr,"AdRevenue",data);
        data.Recycle();
    }

    protected AdInterface getAdObj(String adKey) {
        // Returns null when init has not run yet or the key is absent.
        if (mAdMap!=null && mAdMap.containsKey(adKey)) {
            return mAdMap.get(adKey);
        }
        return null;
    }

    protected String getAdKey(int type, int index) {
        // For example type 3 and index 1 give "3_1".
        String adKey = type + "_" + index;
        return adKey;
    }

    protected AdInterface getAdObj(int type, int index) {
        return getAdObj(type, index, true);
    }

    protected AdInterface getAdObj(int type, int index, String scene) {
        String adKey = getAdKey(type,index);
        AdInterface obj = getAdObj(adKey);
        // A miss records the scene under the missing key, which only has an effect before
        // initNewObjEnd.
        if (obj == null) {
            addFirstShowScene(adKey,scene);
        }
        if (obj == null) {
            // The fallback goes through this same overload, so for a missing "8_1" the scene is
            // recorded for "8_1" and, if "2_1" is missing too, for "2_1" as well.
            if (type == 8) {
                obj = getAdObj(2,1,scene);
            } else if (type == 14) {
                obj = getAdObj(3,1,scene);
            }
        }
        return obj;
    }

    protected AdInterface getAdObj(int type,int index,boolean mIsParent) {
        String adKey = getAdKey(type,index);
        AdInterface obj = getAdObj(adKey);

        // With mIsParent false only the exact key is returned. Types 16 and 8 fall back to "2_1",
        // 17 to "1_1" and 14 to "3_1"; those targets have no fallback of their own, so there is at
        // most one hop.
        if (obj==null && mIsParent) {
            if (type == 16) {
                Logger.debugFour(mTagName,"GetAdObj()=>",Logger.adTypeName(type)," to Banner_Bottom");
                obj = getAdObj(2,1);
            } else if (type == 17) {
                Logger.debugFour(mTagName,"GetAdObj()=>",Logger.adTypeName(type)," to Banner_Bottom");
                obj = getAdObj(1,1);
            }
            else if (type == 8) {
                Logger.debugFour(mTagName,"GetAdObj()=>",Logger.adTypeName(type)," to Banner_Bottom");
                obj = getAdObj(2,1);
            }
            else if (type == 14) {
                Logger.debugFour(mTagName,"GetAdObj()=>",Logger.adTypeName(type)," to Interstitial");
                obj = getAdObj(3,1);
            }
        }
        return obj;
    }

    @Override
    public void onStop() {
        // mAdMap must be non-null here, so init has to run before any lifecycle call; null entries
        // are skipped.
        for (Map.Entry<String,AdInterface> entry : mAdMap.entrySet()) {
            AdInterface adInterface = entry.getValue();
            if (adInterface ==null) {
                continue;
            }
            adInterface.onStop();
        }
    }

    @Override
    public void onPause() {
        for (Map.Entry<String,AdInterface> entry : mAdMap.entrySet()) {
            AdInterface adInterface = entry.getValue();
            if (adInterface ==null) {
                continue;
            }
            adInterface.onPause();
        }
    }

    @Override
    public void onResume() {
        for (Map.Entry<String,AdInterface> entry : mAdMap.entrySet()) {
            AdInterface adInterface = entry.getValue();
            if (adInterface ==null) {
                continue;
            }
            adInterface.onResume();
        }
    }

    @Override
    public void onDestroy() {
        for (Map.Entry<String,AdInterface> entry : mAdMap.entrySet()) {
            AdInterface adInterface = entry.getValue();
            if (adInterface ==null) {
                continue;
            }
            adInterface.onDestroy();
        }
        // Emptied after each object has been destroyed, so later lookups return null.
        mAdMap.clear();
        super.onDestroy();
    }

    protected void init(Activity actiivty,boolean isFirst) { }

    protected void initMain() { }

    protected void initAd(Activity actiivty) {}

    protected String getAppId() {
        // mParaObject comes from setParaObject; unlike getApplovinSdkKeyHere this reads it without
        // a null check.
        String appId = mParaObject.getString("lib_app_id");
        return appId;
    }

    protected String getAppKey() {
        String appKey = mParaObject.getString("lib_app_key_id");
        return appKey;
    }

    protected String getApplovinSdkKeyHere() {
        if (mParaObject!=null) {
            String sdkKey = mParaObject.getString("lib_applovin_sdk_key_here");
            return sdkKey;
        }
        return "";
    }

    @Override
    public void myHandleMessage(Message msg) {
        // Messages with no data are dropped before anything runs.
        Bundle matedata = msg.getData();
        if (matedata == null) {
            return;
        }
        // 8003 asks for the main initialization
        if (msg.what == 8003) {
            initMain();
        } else {
            String mKind = matedata.getString(ConfigKeys.ACTION_NAME);
            String adKey = matedata.getString(ConfigKeys.MAP_KEY);
            AdInterface mObj = getAdObj(adKey);
            // Unknown keys or a missing action name do nothing; the bundle is still recycled
            // below.
            if (mObj != null && mKind != null) {
                switch (mKind) {
                    case "Init" -> mObj.initAd();
                    case "Load" -> {
                        // Loading an object that has not run initAd is refused and logged as an
                        // exception instead.
                        if (mObj.mIsInit) {
                            mObj.loadAd();
                        } else {
                            Logger.logException("nf_ad", new Exception(mObj.mMapKey + " Not initialized yet"));
                        }
                    }
                    // "Status" resets the object to Ad_None.
                    case "Status" -> mObj.setAdStatus(AdsStatus.Ad_None);
                    case "CheckStatus" -> mObj.CheckStatus();
                    case "CloseTip" -> mObj.OnAdShowFailed();
                }
            }
        }
        // The bundle normally comes from BundlePool.obtain in sendMessageDelayed and goes back to
        // the pool after use, including on the 8003 path.
        BundlePool.recycle(matedata);
    }

    public void setListener(AdListener msgcallback) {
        mListener = msgcallback;
    }

    public AdListener getListener() {
        return mListener;
    }

    protected AdListener mListener;

    protected int getWhatValue(String mKind) {
        // 190000 is returned for unknown actions. The what value is this base plus the ad type,
        // e.g. "Load" for type 3 gives 192003, which is what removeMessages("Load", 3) removes;
        // ads of the same type with different indexes share that value.
        int what = 190000;
        switch (mKind) {
            case "Init" -> what = 191000;
            case "Load" -> what = 192000;
            case "Status" -> what = 193000;
            case "CheckStatus" -> what = 194000;
            case "CloseTip" -> what = 195000;
        }
        return what;
    }

    protected void setParaObject(String adKey) {
        // When there is no config at all, mParaObject keeps its previous value; the check below
        // logs only if it ends up null.
        if (ServiceHub.getConfigManager().getConfig()!=null) {
            mParaObject = ServiceHub.getConfigManager().getConfig().getJSONObject(adKey);
        }
        else {
            Logger.errorTagged(mTagName,"Init()=> para object is null");
        }
        if (mParaObject == null) {
            Logger.logException(mTagName,new Exception("set para object in null"));
        }
    }

    public void sendMessageDelayed(int virtualId, long delayTime) {
        // Posts a message with a raw what value and no action bundle.
        ServiceHub.getHandlerManager().sendEmptyMessageDelayed(virtualId, delayTime);
    }

    public void removeMessages(String mKind, int idx_type) {
        int msgType = getWhatValue(mKind) + idx_type;
        ServiceHub.getHandlerManager().removeMainMessages(msgType);
    }

    public void sendMessageDelayed(String mapKey, String mKind, int idx_type, long delayTime) {
        // The pooled bundle carries the map key and action name that myHandleMessage reads back.
        Bundle matedate = BundlePool.obtain();
        matedate.putString(ConfigKeys.MAP_KEY, mapKey);
        matedate.putString(ConfigKeys.ACTION_NAME, mKind);
        sendMessageDelayed(matedate, idx_type, delayTime);
    }

    public void sendMessageDelayed(Bundle matedate, int whatType, long delayTime) {
        if (matedate == null) {
            return;
        }
        Message msg = Message.obtain();
        String mKind = matedate.getString(ConfigKeys.ACTION_NAME);
        // Without an action name no what value can be derived, so nothing is posted and an
        // exception is logged.
        if (mKind != null) {
            int msgType = getWhatValue(mKind) + whatType;
            msg.what = msgType;
            msg.setData(matedate);
            ServiceHub.getHandlerManager().sendMessageDelayed(msg, delayTime);
        } else {
            Logger.logException("nf_ad", new Exception("SendMessageDelayed actionName is null"));
        }
    }

    protected void initSubSdK() {
        Logger.debugTagged(mTagName, "InitSubSdK()=> Start the initial scene SDK.");
        String adKey;
        for (Map.Entry<String,AdInterface> entry : mAdMap.entrySet()) {
            adKey = entry.getKey();
            AdInterface mObj = entry.getValue();
            
            // Only ads whose group has AutoInit 1 are scheduled; others wait for an explicit
            // "Init". Delay is in seconds, so Delay 3 posts "Init" after 3000 ms with what 191000
            // plus the ad type.
            if (mObj.AutoInit == 1) {
                sendMessageDelayed(adKey,"Init",mObj.mType,(long)mObj.mParamAd.Delay * 1000L);
            } 
        }
        // Marked as started even when no ad was scheduled.
        ServiceHub.getAppManager().setSubSdkInitStarted(true);
    }


    /**
     * The T class needs a public constructor taking (Activity, NFParamAd, int); any exception,
     * such as a missing constructor, ends the loop and is logged, while the entries already put
     * stay in mAdMap.
     */
    public <T extends AdInterface> void creatorAd(String mTypeKey,String mOtherTypeKey , Class<T> classType, int adType) {
        try {
            if (mParaObject != null) {
                JSONObject para = mParaObject.getJSONObject(mTypeKey);
                JSONObject otherPara = null;
                JSONArray otherAdArrayList = null;
                if (!mOtherTypeKey.isEmpty()) {
                    otherPara = mParaObject.getJSONObject(mOtherTypeKey);
                    if (otherPara!=null) {
                        otherAdArrayList = otherPara.getJSONArray(ConfigKeys.AD_LIST);
                    }
                }
                if (para != null) {
                    // A missing AD_LIST leaves this null, so the loop throws and the catch logs
                    // it.
                    JSONArray adArrayList = para.getJSONArray(ConfigKeys.AD_LIST);
                    for (int i = 0; i < adArrayList.size(); i++) {
                        NFParamAd adData = adArrayList.getObject(i, NFParamAd.class);
                        Constructor<T> con = classType.getConstructor(Activity.class, NFParamAd.class, int.class);
                        T adInterface = con.newInstance(getActivity(), adData, adType);
                        // Indexes start at 1, so the first entry of type 4 gets key "4_1"; a
                        // repeated key replaces the earlier object in the map.
                        int idx = i + 1;
                        adInterface.SetIdx(idx);
                        // AutoInit is read once for the whole group and copied into each ad.
                        adInterface.AutoInit = para.getIntValue(ConfigKeys.AUTO_INIT);
                        String mapKey = getAdKey(adType, adInterface.mIdx);
                        adInterface.SetMapKey(mapKey);
                        mAdMap.put(mapKey, adInterface);

                        // Entries are paired by position; when the secondary list is shorter, the
                        // extra primary entries get no mParamAd2.
                        if (otherPara!=null && otherAdArrayList!=null && i < otherAdArrayList.size()) {
                            NFParamAd adOtherData = otherAdArrayList.getObject(i, NFParamAd.class);
                            adInterface.mParamAd2 = adOtherData;
                        }

                        Logger.debugSeven(mTagName,"CreatorAd()=> ",Logger.adTypeName(adInterface.mType),": value:",adData.Value,": otherValue:",adData.OtherValue);
                    }
                } else {
                    String type_name = Logger.adTypeName(adType);
                    Logger.warnFour(mTagName,"CreatorAd()=> ",type_name," is not creator, param id is null");
                }
            } else {
                Logger.logException(mTagName,new Exception("CreatorAd  mParaObject id is null"));
            }
        }
        catch (Exception e) {
            Logger.logException(mTagName,e);
        }
        
    }
    public <T extends AdInterface> void creatorAd(String mTypeKey,Class<T> classType, int adType) {
        // An empty secondary key skips the secondary list.
        creatorAd(mTypeKey,"",classType,adType);
    }
    public Map<String,AdInterface> getAdMap() {return mAdMap;}
    public String getTagName() {
        return mTagName;
    }
    protected Map<String,NFParamIdx> getSceneMap() {return mSceneMap;}
    @Override
    protected void initActivity() {
        // Runs first so the maps exist before anything else touches them.
        init();
        if (ServiceHub.getConfigManager().getConfig()!=null) {
            mAdSceneObject = ServiceHub.getConfigManager().getConfig().getJSONObject("AdScene");
        }
        else {
            Logger.errorTagged(mTagName,"Init()=> mAdSceneObject is null");
        }
        // The metadata lookup only happens when logging is enabled.
        if (Logger.isEnabled()) {
            String admob_id = AppInfo.getMetaData("com.google.android.gms.ads.APPLICATION_ID");
            Logger.debugThree(mTagName,"Init()=> admob id:",admob_id);
        }
    }
    public NFParamIdx getParamIdx(String mTypeKey) {
        NFParamIdx paramIdx;
        if (mSceneMap!=null && mAdSceneObject!=null) {
            // A key missing from AdScene is cached as null, so later calls return null from the
            // cache without parsing again.
            if (mSceneMap.containsKey(mTypeKey)) {
                paramIdx = mSceneMap.get(mTypeKey);
            } else {
                paramIdx = mAdSceneObject.getObject(mTypeKey,NFParamIdx.class);
                mSceneMap.put(mTypeKey,paramIdx);
            }
        }
        else {
            Logger.warnTagged(mTagName,"GetParamIdx()=> AdBase GetParamIdx mSceneMap or mAdSceneObject is null");
            return null;
        }
        return paramIdx;
    }
    public String getPlaceScene(String mTypeKey) {
        NFParamIdx paramIdx = getParamIdx(mTypeKey);
        if (paramIdx==null) {
            Logger.errorTagged(mTagName,"GetPlaceScene()=> scene id "+mTypeKey+" is null");
            // An empty string signals a missing scene entry.
            return "";
        }
        return paramIdx.Value;
    }
    public int getPlaceIdx(String mTypeKey) {
        // A null key or a missing entry both fall back to index 1.
        if (mTypeKey == null) {
            return 1;
        }
        NFParamIdx paramIdx = getParamIdx(mTypeKey);
        if (paramIdx==null) {
            Logger.warnFour(mTagName,"GetPlaceIdx()=> AdBase GetPlaceIdx scene id ",mTypeKey," is null , return default 1");
            return 1;
        }
        return paramIdx.Idx;
    }
}
