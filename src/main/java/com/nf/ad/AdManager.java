/*
 * Decides whether an ad may be checked, shown or closed, using per-placement rules from remote
 * config and the "nf_ad" module looked up through ServiceHub. Callers reach it through JSON
 * strings, type/place-id pairs or an AdParam; each path ends in onCheckConfigAd, onShowConfigAd or
 * OnCloseConfigAd. All three first let checkCanReplaceAdType swap the requested type to the one
 * the remote config wants. Remote rules live in AdObjects registered by AddAdObject, gated by
 * checkAdStatus and updated by noteAdData, which persists show counts through SpUtils. Showing can
 * stop to ask for consent and resume later from a callback.
 */
package com.nf.ad;

import android.app.Activity;

import app.callback.ResultCallback;

import app.pool.KeyedCacheRegistry;

import com.alibaba.fastjson2.JSON;

import app.util.Logger;

import app.util3.AppInfo;
import app.util3.ReflectUtils;
import app.util3.SpUtils;

import com.nf.ad.base.AdBase;
import com.nf.ad.base.AdSimpleBase;
import com.nf.ad.data.AdCondition;
import com.nf.ad.data.AdConfigData;
import com.nf.ad.data.AdInfo;
import com.nf.ad.data.AdObject;
import com.nf.ad.data.AdParam;
import com.nf.util.NFBundle;

import constants.AdCallType;
import constants.ConfigKeys;
import constants.PackageNames;

import hub.ServiceHub;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.plugin.AdSourceType;

import consent.BaseConsentManager;

public class AdManager {

    public void init() {
    }

    /**
     * Type 3 reports under the interstitial event name and every other type under the video one.
     * The bundle is recycled straight after the synchronous call, so it must not be kept.
     */
    public static void adTrack(int type, String cp, String action) {
        String key = "game_ad_video";
        if (type == 3) key = "game_ad_interstitial";
        NFBundle bundle = NFBundle.create(ConfigKeys.AD_ACTION, action);
        bundle.putString(ConfigKeys.PLACE_ID, cp);
        ServiceHub.getSdkInvoker().callMethodWithBundle(AdSourceType.DataTower, "TrackNBundle", key, bundle);
        bundle.recycle();
    }

    /**
     * Remote rules keyed by CpPlaceId, the lookup used by all status checks and type swaps.
     */
    private final Map<String, AdObject> mRemoteConfigAdObjectHandlers = new HashMap<>() {
    };

    /**
     * Second index to the same AdObjects, keyed "AdType_AdIdx" and read by getAdObjectByIdx.
     */
    private final Map<String, AdObject> mAdObjectGroupHandlers = new HashMap<>() {
    };

    /**
     * Clone of the param held while consent is being requested, because callers recycle their own
     * param right after the call returns.
     */
    private AdParam _adData;
    /**
     * Set as a side effect of checkAdStatus and read by callers right after it, so it only means
     * something following that call.
     */
    private boolean isRemoteAd = false;

    /**
     * Only a placement with a remote entry can pass. The checks run in order: closed status,
     * show-count cap, protection time, then cooldown. A missing entry returns false with
     * isRemoteAd left false, and callers then fall back to the ad module alone.
     */
    private boolean checkAdStatus(AdParam param) {
        isRemoteAd = false;
        if (mRemoteConfigAdObjectHandlers.containsKey(param.mCpPlaceId)) {
            isRemoteAd = true;
            AdObject object = mRemoteConfigAdObjectHandlers.get(param.mCpPlaceId);
            if (object != null) {
                long curTime = SpUtils.getLong(ConfigKeys.PLAY_TIME);
                if (object.mAdConfigData.Status == 0) {
                    String result = "checkAdStatus Ads is closed！ " + object.mAdConfigData.toString();
                    Logger.debugTagged("nf_ad",result);
                    ServiceHub.getSdkInvoker().callMethod(AdSourceType.FBCrashlytics, "LogNormal", result);
                    return false;
                }
                // A Total of 9999 turns off the cap; noteAdData also stops counting in that case.
                if (object.mCount >= object.mAdConfigData.Total && object.mAdConfigData.Total != 9999) {
                    String result = "checkAdStatus Ads have been shown! target =" + object.mAdConfigData.Total + "; curCount=" + object.mCount;
                    ServiceHub.getSdkInvoker().callMethod(AdSourceType.FBCrashlytics, "LogNormal", result);
                    Logger.debug(result);
                    return false;
                }
                // Config times are in seconds and are scaled to milliseconds. For example,
                // ProtectionTime 60 blocks the ad while the stored PLAY_TIME is below 60000.
                if (curTime < object.mAdConfigData.ProtectionTime * 1000L) {
                    return false;
                }
                // mLastTime is only set by noteAdData for types 3, 4, 12, 13 and 14, so other
                // types never hit the cooldown. With CdTime 30 the ad passes once 30000 ms have
                // passed since the last show.
                if (object.mLastTime == 0) return true;
                long elapsed = System.currentTimeMillis() - object.mLastTime;
                if (elapsed >= object.mAdConfigData.CdTime * 1000L) return true;
                String result = "checkAdStatus Ad cd! targetCd =" + object.mAdConfigData.CdTime + "; curTime=" + elapsed;
                ServiceHub.getSdkInvoker().callMethod(AdSourceType.FBCrashlytics, "LogNormal", result);
                Logger.debug(result);
                return false;
            }
        } else {
            String result = " checkAdStatus RemoteConfig Ads is null！placeId:" + param.mCpPlaceId;
            Logger.warnThree("nf_ad",Logger.adTypeName(param.mType), result);
        }
        return false;
    }

    /**
     * Parse or lookup failures are logged and swallowed, so bad JSON just leaves the maps
     * unchanged.
     */
    public void AddAdObject(String json) {
        try {
            AdConfigData data = JSON.parseObject(json, AdConfigData.class);
            // A known placement gets only its config replaced, so its count and last show time
            // carry over. The group key is not rebuilt even if AdType or AdIdx changed.
            if (mRemoteConfigAdObjectHandlers.containsKey(data.CpPlaceId)) {
                AdObject object = mRemoteConfigAdObjectHandlers.get(data.CpPlaceId);
                if (object != null) {
                    object.mAdConfigData = data;
                }
            } else {
                AdObject object = new AdObject();
                object.mAdConfigData = data;
                // The count is restored from the "Ad_" + place id key that noteAdData writes, so
                // caps hold across restarts.
                object.mCount = SpUtils.getInt("Ad_" + object.mAdConfigData.CpPlaceId);
                mRemoteConfigAdObjectHandlers.put(object.mAdConfigData.CpPlaceId, object);

                // When two placements share a type and index, the first one registered keeps the
                // group slot.
                String key = object.mAdConfigData.AdType + "_" + object.mAdConfigData.AdIdx;
                if (!mAdObjectGroupHandlers.containsKey(key)) {
                    mAdObjectGroupHandlers.put(key, object);
                }
            }
        } catch (Exception ex) {
            Logger.logException("nf_ad",ex);
        }
    }

    public AdObject GetAdObject(String cp) {
        return mRemoteConfigAdObjectHandlers.get(cp);
    }

    /**
     * 存储广告相关次数数据
     * 统计展现量
     */
    public void noteAdData(int type, String cp) {

        // Records a show: it raises and stores the count, and for the interstitial, reward and
        // mixed types it stamps the time that checkAdStatus uses for the cooldown.
        AdObject object = mRemoteConfigAdObjectHandlers.get(cp);
        if (object == null) {
            Logger.warnTagged("nf_ad","NoteAdData Ad does not exist " + cp);
            return;
        }

        if (object.mAdConfigData.Total != 9999) {
            object.mCount++;
            SpUtils.putInt("Ad_" + cp, object.mCount);
        }

        if (type == 3
                || type == 4
                || type == 12
                || type == 13
                || type == 14
        ) {
            //记录最后一次展示时间
            object.mLastTime = System.currentTimeMillis();
        }

    }

    public boolean checkRemoteAd(String cp) {
        if (!mRemoteConfigAdObjectHandlers.isEmpty()) {
            return mRemoteConfigAdObjectHandlers.containsKey(cp);
        }
        return false;
    }

    /**
     * 检查广告状态是否符合展现规则
     * 如果存在Remote对象则直接检查Remote
     */

    boolean onCheckConfigAd(AdParam param) {

        // On the white-package channel every check passes before any tracking or remote rule runs.
        if (AppInfo.getChannel().equals(PackageNames.WhitePackage.getValue()))
            return true;

        // The trigger event is sent before the null check; the guard keeps a null param from
        // reaching adTrack.
        if (param != null && (param.mType == 3 || param.mType == 4)) {
            adTrack(param.mType,param.mCpPlaceId,"trigger");
        }
        if (param == null)
            return false;
        // The param may be changed in place here, so the rest of the method and the caller see the
        // swapped type.
        AdParam adParam = checkCanReplaceAdType(param);
        if (getAdBase() != null) {
            if (checkAdStatus(adParam)) {
                return getAdBase().checkConfigAd(adParam);
            } else if (isRemoteAd) {
                Logger.debug("Ad not filling well！" + adParam.mCpPlaceId);
                return false;
            } else {
                return getAdBase().checkConfigAd(adParam);
            }
        }
        return false;
    }

    /**
     * Types that may be swapped: 1, 2, 3, 8, 9 and 13, which getAdTypeName names as banner
     * variants and interstitial variants.
     */
    boolean getCanReplaceAdType(int type) {
        return type == 2
                || type == 1
                || type == 3
                || type == 9
                || type == 8
                || type == 13
                ;
    }

    /**
     * Swaps only within the pairs 2↔8, 1↔9 and 3↔13, toward the type the remote config gives. For
     * example, a request for 2 whose config says 8 becomes 8, but goes back to 2 if the ad module
     * says type 8 cannot show now. Any other mismatch is left alone.
     */
    AdParam checkCanReplaceAdType(AdParam param) {
        if (!mRemoteConfigAdObjectHandlers.isEmpty()
                && getCanReplaceAdType(param.mType)
                && mRemoteConfigAdObjectHandlers.containsKey(param.mCpPlaceId)
        ) {
            AdObject object = mRemoteConfigAdObjectHandlers.get(param.mCpPlaceId);
            if (object != null && object.mAdConfigData.AdType != param.mType) {
                int adType = object.mAdConfigData.AdType;
                int temType = param.mType;

                if (temType == 2 && adType == 8) {
                    param.mType = adType;
                } else if (temType == 8 && adType == 2) {
                    param.mType = adType;
                } else if (temType == 1 && adType == 9) {
                    param.mType = adType;
                } else if (temType == 9 && adType == 1) {
                    param.mType = adType;
                }else if (temType == 3 && adType == 13) {
                    param.mType = adType;
                }else if (temType == 13 && adType == 3) {
                    param.mType = adType;
                }

                if(temType != param.mType && !getCanShowAd(param)){
                    param.mType = temType;
                }
            }
        }
        return param;
    }

    boolean getCanShowAd(AdParam param){
        if(getAdBase() != null){
            return getAdBase().checkConfigAd(param);
        }
        return false;
    }

    /**
     * 显示广告
     * 如果存在Remote对象则直接显示Remote广告
     */

    boolean onShowConfigAd(AdParam param) {
        if (param == null)
            return false;
        AdParam adParam = checkCanReplaceAdType(param);

        // Type 401 goes to the "nf_appluck" module and reports false even when shown. Types
        // 100–104 and 301–399 are never shown here.
        if (adParam.mType == 401) {
            AdSimpleBase simple = (AdSimpleBase) ServiceHub.getModuleRegistry().getModule("nf_appluck");
            if (simple != null) {
                simple.showAd(adParam);
            }
            return false;
        } else if (adParam.mType >= 100 && adParam.mType <= 104) {
            return false;
        } else if (adParam.mType >= 301 && adParam.mType <= 399) {
            return false;
        }

        // Same gating as onCheckConfigAd, except that a refused remote placement also reports
        // failure to the ad module.
        if (getAdBase() != null) {
            if (checkAdStatus(adParam)) {
                return showConfigAd2(adParam);
            } else if (isRemoteAd) {
                Logger.infoTagged("nf_ad", "Ad not filling well！" + adParam.mCpPlaceId);
                getAdBase().OnFailed(adParam.mType,adParam.mCpPlaceId);
                return false;
            }else{
                return showConfigAd2(adParam);
            }
        } else {
            Logger.errorTagged("nf_ad", "Ad lib does not exist ");
            // With no ad module on the white-package channel, a reward success is sent through
            // reflection: first to the Unity bridge, then to the Cocos2dx one. It returns true
            // even if neither bridge is found; an exception is logged and gives false.
            if (AppInfo.getChannel().equals(PackageNames.WhitePackage.getValue())) {
                try {
                    AdInfo adInfo = AdInfo.Create();
                    adInfo.mType = adParam.mType;
                    adInfo.mStatus = AdCallType.CALL_SUCCESS.getValue();
                    adInfo.mPlaceId = adParam.mCpPlaceId;

                    Method method = ReflectUtils.getStaticMethod("com.nf.service.PushMessageToUnity", "OnVideoAdReward", AdInfo.class);
                    if (method != null) {
                        // The receiver is ignored because the method is static.
                        method.invoke(this, adInfo);
                    } else {
                        Logger.errorTagged("nf_ad", "not is unity");
                        Method method2 = ReflectUtils.getStaticMethod("com.nf.service.PushJniService", "OnVideoAdRewardTest", org.cocos2dx.lib.Cocos2dxActivity.class, AdInfo.class);
                        if (method2 != null) {
                            method2.invoke(this, ServiceHub.getActivityService().getActivity(), adInfo);
                        } else {
                            Logger.errorTagged("nf_ad", "not get cocos2dx");
                        }
                    }
                    AdInfo.Recycle(adInfo);
                    return true;

                } catch (Exception ex) {
                    Logger.errorTagged("nf_ad",ex.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Types that must pass the ad module's check and the consent gate before showing; any other
     * type is shown without either.
     */
    private boolean isNeedCheck(AdParam param) {
        return param.mType == 3
                || param.mType == 13
                || param.mType == 4
                || param.mType == 12
                || param.mType == 14
                || param.mType == 7
                ;
    }

    private boolean showConfigAd2(AdParam param) {
        boolean canShow = true;
        boolean showAd = isNeedCheck(param);

        // For types that skip the check, canShow stays true, so they always reach showConfigAd and
        // return true.
        if(showAd) canShow = getAdBase().checkConfigAd(param);
        if (showAd && canShow && ServiceHub.getAppConfig().isConsentCheckEnabled()) {
            BaseConsentManager consentManager = (BaseConsentManager) ServiceHub.getModuleRegistry().getModule("nf_google_cmp");
            // Consent is asked only when enabled in the app config, the "nf_google_cmp" module
            // exists, and it reports consent as required but not given.
            if (consentManager != null && consentManager.isConsentRequired() && !consentManager.hasConsent()) {
                _adData = param.cloneAdParam();
                consentManager.requestConsent(ServiceHub.getActivityService().getActivity(), 1, new ResultCallback() {
                    @Override
                    public void onCallBack(int code, String result) {
                        // Result codes 1, 2 and 3 retry the show with the clone, which then runs
                        // the whole check again; any other code drops the request without showing.
                        if (code == 1 || code == 2 || code == 3) {
                            showConfigAd2(_adData);
                            if (_adData != null) {
                                _adData.Recycle();
                                _adData = null;
                            }
                        }
                    }
                });
                // Clearing showAd means this deferred case returns false without reporting a
                // failure.
                canShow = false;
                showAd = false;
            }
        }
        if (canShow) {
            getAdBase().showConfigAd(param);
            return true;
        } else {
            Logger.infoTagged("nf_ad","ShowConfigAd2()=> Ad check is false！" + param.mCpPlaceId);
            if (showAd) {
                getAdBase().OnFailed(param.mType,param.mCpPlaceId);
            }
            return false;
        }
    }

    /**
     * 关闭广告
     */

    void OnCloseConfigAd(AdParam param) {
        // Routing matches onShowConfigAd: 401 goes to "nf_appluck", types 100–104 and 301–399 do
        // nothing, and everything else goes to the ad module.
        AdParam adParam = checkCanReplaceAdType(param);

        if (adParam.mType == 401) {
            AdSimpleBase simple = (AdSimpleBase) ServiceHub.getModuleRegistry().getModule("nf_appluck");
            if (simple != null) {
                simple.closeConfigAd(adParam);
            }
        } else if (adParam.mType >= 100 && adParam.mType <= 104) {
        } else if (adParam.mType >= 301 && adParam.mType <= 399) {
        } else {
            if (getAdBase() != null) {
                getAdBase().closeConfigAd(adParam);
            }
        }
    }

    AdBase mAdBase;

    /**
     * Looked up lazily and cached once found; while the module is missing the lookup is repeated
     * on each call.
     */
    public AdBase getAdBase() {
        if (mAdBase == null) {
            mAdBase = ServiceHub.getModuleRegistry().getAd("nf_ad");
        }
        return mAdBase;
    }

    /**
     * Unknown keys give 0.
     */
    int getParamByKey(String key, AdParam param) {
        int value = 0;
        if (Objects.equals(key, ConfigKeys.GAME_COUNT)) {
            value = param.mGameCount;
        } else if (Objects.equals(key, ConfigKeys.ROUND_COUNT)) {
            value = param.mRoundCount;
        } else if (Objects.equals(key, ConfigKeys.STAGE)) {
            value = param.mStage;
        }
        return value;
    }

    private int getParamByKey(AdCondition condition, AdParam param) {
        return getParamByKey(condition.key, param);
    }

    /**
     * Puts the param's current values in place of each key found in the expression. For example,
     * if the text contains ConfigKeys.STAGE and mStage is 5, each occurrence becomes "5".
     */
    String GetEvaluator(String eval, AdParam param) {
        if (eval.contains(ConfigKeys.GAME_COUNT)) {
            eval = eval.replace(ConfigKeys.GAME_COUNT, String.valueOf(getParamByKey(ConfigKeys.GAME_COUNT, param)));
        }
        if (eval.contains(ConfigKeys.ROUND_COUNT)) {
            eval = eval.replace(ConfigKeys.ROUND_COUNT, String.valueOf(getParamByKey(ConfigKeys.ROUND_COUNT, param)));
        }
        if (eval.contains(ConfigKeys.STAGE)) {
            eval = eval.replace(ConfigKeys.STAGE, String.valueOf(getParamByKey(ConfigKeys.STAGE, param)));
        }
        return eval;
    }

    /**
     * The key format matches the group key built in AddAdObject.
     */
    public AdObject getAdObjectByIdx(int type, int idx) {
        String key = String.valueOf(type) + "_" + String.valueOf(idx);
        return mAdObjectGroupHandlers.get(key);
    }

    /**
     * Adds an entry under the empty place id only if none exists, restoring its count the same way
     * AddAdObject does.
     */
    public void setAllData() {
        if(!mRemoteConfigAdObjectHandlers.containsKey("")){
            AdObject object = new AdObject();
            object.mAdConfigData = JSON.parseObject("", AdConfigData.class);
            object.mCount = SpUtils.getInt("Ad_" + "");
            mRemoteConfigAdObjectHandlers.put("", object);
        }
    }

    public void onLoadAd(int type, String cp) {
    }

// ---------------------------------- 解析字符串调用 ---------------------------------- //

    public void closeConfigAd(String json) {
        Logger.debugThree("nf_ad","closeConfigAd: ",json);
        // A param cached for this string is used first, and the JSON is parsed only when none is
        // found. These entry points never recycle the param.
        AdParam param = (AdParam) KeyedCacheRegistry.get(json, 7, AdParam.class);
        if (param == null) {
            param = JSON.parseObject(json, AdParam.class);
        }
        OnCloseConfigAd(param);
    }

    public void showConfigAd(String json) {
        Logger.debugThree("nf_ad","showConfigAd: ",json);
        AdParam param = (AdParam) KeyedCacheRegistry.get(json, 7, AdParam.class);
        if (param == null) {
            param = JSON.parseObject(json, AdParam.class);
        }
        onShowConfigAd(param);
    }

    public boolean checkConfigAd(String json) {
        Logger.debugThree("nf_ad","checkConfigAd: ",json);
        AdParam param = (AdParam) KeyedCacheRegistry.get(json, 7, AdParam.class);
        if (param == null) {
            param = JSON.parseObject(json, AdParam.class);
        }
        return onCheckConfigAd(param);
    }

// ---------------------------------- 解析字符串调用 ---------------------------------- //

    public void showAd(int type, String cp) {
        // The pooled param is recycled once the synchronous call returns, which is why
        // showConfigAd2 clones it before a deferred show.
        AdParam param = AdParam.Create();
        param.mType = type;
        param.mCpPlaceId = cp;
        onShowConfigAd(param);
        param.Recycle();
    }

    public void showAd(int type, String cp, int x, int y) {
        AdParam param = AdParam.Create();
        param.mType = type;
        param.mCpPlaceId = cp;
        param.mPosX = x;
        param.mPosY = y;
        onShowConfigAd(param);
        param.Recycle();
    }

    public boolean checkAd(int type, String cp) {
        AdParam param = AdParam.Create();
        param.mType = type;
        param.mCpPlaceId = cp;
        boolean isCan = onCheckConfigAd(param);
        param.Recycle();
        return isCan;
    }

    /**
     * No place id is set, so no remote type swap applies and only the type reaches the close
     * routing.
     */
    public void closeAd(int type) {
        AdParam param = AdParam.Create();
        param.mType = type;
        OnCloseConfigAd(param);
        param.Recycle();
    }

    public boolean checkConfigAd(AdParam param) {
        return onCheckConfigAd(param);
    }

    public boolean showConfigAd(AdParam param) {
        return onShowConfigAd(param);
    }

    public void closeConfigAd(AdParam param) {
        OnCloseConfigAd(param);
    }


    /**
     * Types with no name fall back to their decimal string; for example, 15 gives "15".
     */
    public static String getAdTypeName(int AdType) {
        String result = String.valueOf(AdType);
        switch (AdType) {
            case 1:
                result = "bannerTop";
                break;
            case 2:
                result = "banner";
                break;
            case 3:
                result = "int";
                break;
            case 4:
                result = "reward";
                break;
            case 5:
                result = "native";
                break;
            case 6:
                result = "fullScreen";
                break;
            case 7:
                result = "splash";
                break;
            case 8:
                result = "bannerNative";
                break;
            case 9:
                result = "bannerNativeTop";
                break;
            case 11:
                result = "Interactive";
                break;
            case 12:
                result = "reward-int";
                break;
            case 13:
                result = "native-int";
                break;
            case 14:
                result = "graphic-int";
                break;
            case 16:
                result = "collapsibleBanner";
                break;
            case 17:
                result = "collapsibleBannerTop";
                break;
            case 100:
                result = "crossCard";
                break;
            case 104:
                result = "crossFloat";
                break;
            case 101:
                result = "crossFolder";
                break;
            case 102:
                result = "crossIcon";
                break;
            case 103:
                result = "crossIcons";
                break;
            case 201:
                result = "IAIcon";
                break;
            case 202:
                result = "IAInteractive";
                break;
            case 203:
                result = "IAWall";
                break;
        }
        return result;
    }
}
