/*
 * Base class for one ad unit of a given type. It holds the unit's load state, retry count, show
 * status and cooldown timestamps, and offers default no-op lifecycle, load and show hooks that
 * subclasses override. It also has shared handlers that subclasses call from SDK events. These
 * handlers report analytics through AdAnalytics, update the per-user ad record, and, depending on
 * mType, toggle app-wide showing, lock and loading-view state through ServiceHub. Timestamps link
 * the calls: onAdShowReady stamps the times that impression and show-status checks measure
 * against, and onLoadBefore stamps the time that the load callbacks consume and zero. tryLoadAd
 * computes a backoff delay and schedules a "Load" message through the AdBase service.
 */
package com.nf.ad.base;

import android.app.Activity;
import android.view.MenuItem;

import com.nf.ad.AdCallback;
import com.nf.ad.AdManager;
import com.nf.ad.AdsStatus;
import com.nf.ad.data.AdAnalytics;
import com.nf.ad.data.AdConfigData;
import com.nf.ad.data.AdObject;
import com.nf.ad.data.AdParam;
import com.nf.model.NFParamAd;

import app.util.Logger;

import constants.ConfigKeys;

import hub.ServiceHub;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.store.AdData;

import remote.RemoteConfig;

import app.util3.SpUtils;
import app.util3.StringUtils;
import app.util3.TimeUtil;

import app.plugin.AdSourceType;

public class AdInterface {

    protected Activity mActivity = null;

    protected AdCallback mCallBack = null;

    protected String mPlaceId = "";  // 广告位ID

    public NFParamAd mParamAd;
    public NFParamAd mParamAd2;
    /**
     * Values 2 and 3 let the loading view be shown and hidden, and 2 also makes a load failure run
     * OnAdShowFailed.
     */
    public int AutoInit;  //自动初始化和手动初始化广告
    protected boolean mIsInit = false;

    protected String mMapKey;  //HashMap的key

    protected String mAdUnitId;  // 广告单元ID
    public int mType;
    protected String mTypeName;  //类型名称

    /**
     * Used by tryLoadAd when it is given 0, unless the ad object's configured RefreshTime
     * overrides it.
     */
    protected long mBaseRefreshTime = 10000; //毫秒

    /**
     * Counts tryLoadAd calls and drives the exponential backoff; it is reset to 0 on a successful
     * load or after it passes 10.
     */
    protected int mRetryAttempt = 0;

    protected AdBase adBase;

    protected boolean mIsLoaded = false;
    protected boolean mIsLoading = false;

    protected ArrayList<Object> mCacheAd = null;

    protected int mIdx = 1;  //多广告分组序号

    protected String mNetworkName = ""; //渠道名称

    protected AdsStatus mAdStatus = AdsStatus.Ad_None;

    /**
     * Static, so it is shared by every instance: once any unit finds the new-user window over, all
     * units see false for the rest of the process.
     */
    protected static boolean isNewUser = true;  //是否新用户
    /**
     * Set false by updateCd and set back to true by checkCd once the configured cooldown has
     * passed since int_cd_time.
     */
    protected boolean isCdReady;   //是否时间够了
    protected long int_cd_time; //ms  每次展示时间

    /**
     * Stamped in onAdShowReady for every type; checkShowEdStatus measures the stuck-showing
     * timeout from it.
     */
    protected long mShowTime;  //进入播放页的时间
    /**
     * Stamped only for types 7, 3, 14, 4 and 12; impression success and failure report their wait
     * time against it.
     */
    private long mImpressionTime;   //impression的时间
    /**
     * Set by onLoadBefore and reset to 0 by the load callbacks after they use it, so a stale value
     * is not measured twice.
     */
    protected long mLoadTime; //开始加载的时间

    /**
     * Created lazily; holds each place id at most once, so its size counts distinct loaded place
     * ids.
     */
    protected List<String> mLoadedCache;

    protected AdData mUserAdEntity; //个人广告情况

    public AdInterface() {
    }

    /**
     * mPlaceId stays empty here, and the user ad record is fetched by mType, so mType must be set
     * before setUserAdEntity runs.
     */
    public AdInterface(Activity activity, NFParamAd nfParamAd, int type) {
        this.mActivity = activity;
        this.mParamAd = nfParamAd;
        this.mType = type;
        this.mTypeName = AdManager.getAdTypeName(type);
        setUserAdEntity();
    }

    /**
     * Remote-ad placements skip the cooldown. Otherwise, once ready, the check stays true until
     * updateCd. For example, with adCdTime 30 it becomes ready once more than 30000 ms have passed
     * since the last updateCd. While int_cd_time is still 0, the gap equals the current epoch
     * time, so the first check passes for any ordinary cooldown value.
     */
    protected boolean checkCd() {
        if (ServiceHub.adControl().checkRemoteAd(mPlaceId)) {
            return true;
        } else {
            if (!isCdReady) {
                long currentTime = System.currentTimeMillis();
                double cd_time = RemoteConfig.getDouble(ConfigKeys.adCdTime);
                if (currentTime - int_cd_time > cd_time * 1000) {
                    isCdReady = true;
                }
            }
            return isCdReady;
        }
    }

    /**
     * Remote-ad placements are never treated as new-user. For example, with newUserTime 600, the
     * flag turns false once more than 600000 ms have passed since the stored first-open time, and
     * it never turns back.
     */
    protected boolean checkNewUser() {
        if (ServiceHub.adControl().checkRemoteAd(mPlaceId)) {
            return false;
        } else {
            if (isNewUser) {
                double seconds = RemoteConfig.getDouble(ConfigKeys.newUserTime);
                long mFirstOpenTime = SpUtils.getLong(ConfigKeys.firstOpenTime);
                if (System.currentTimeMillis() - mFirstOpenTime > seconds * 1000) {
                    isNewUser = false;
                }
            }
            return isNewUser;
        }
    }

    /**
     * A true result means the unit is still marked as showing and should not show again. The mark
     * is dropped only through the 15 s timeout or other status setters.
     */
    protected boolean checkShowEdStatus() {
        if (mAdStatus == AdsStatus.Ad_Show) {
            Logger.warnThree(getAdBase().mTagName, Logger.adTypeName(mType),
                " can not show interstitial(showing)");
            // For example, if mShowTime was 20 s ago, waitTime is about 20000, so the status
            // resets and showing is allowed.
            long waitTime = TimeUtil.elapsedSince(mShowTime);
            if (waitTime >= 15000) {
                mAdStatus = AdsStatus.Ad_None;
                return false; // 全屏广告等待时间大于15秒重置shwoing状态
            }
            return true;
        }
        return false;
    }

    public void CheckStatus() {

    }

    public void OnReloadAd() {

    }

    /**
     * Duplicate adds are ignored, so reloading the same place id does not raise getCacheCount.
     */
    protected void addCacheCount(String placeId) {
        if (mLoadedCache == null) {
            mLoadedCache = new ArrayList<>();
        }
        if (!mLoadedCache.contains(placeId)) {
            mLoadedCache.add(placeId);
        }
    }

    /**
     * Works when the list was never created; nothing happens for an unknown id.
     */
    protected void removeCacheCount(String placeId) {
        if (mLoadedCache != null && mLoadedCache.contains(placeId)) {
            mLoadedCache.remove(placeId);
        }
    }

    protected int getCacheCount() {
        if (mLoadedCache == null) {
            return 0;
        }
        return mLoadedCache.size();
    }

    public void SetIdx(int idx) {
        this.mIdx = idx;
    }

    /**
     * Fetched lazily from the service hub and cached once a non-null instance is returned.
     */
    protected AdBase getAdBase() {
        if (adBase == null) {
            adBase = ServiceHub.services().getService("nf_ad");
        }
        return adBase;
    }

    public String PlaceId() {
        return mPlaceId;
    }

    //广告状态改变
    public void setAdStatus(AdsStatus adStatus) {
        this.mAdStatus = adStatus;
    }

    public AdsStatus getAdStatus() {
        return mAdStatus;
    }

    public void onPause() {

    }

    /**
     * Falls back to the param's Value when no unit id has been set, and keeps it for later calls.
     */
    public String getAdUnitId() {
        if (StringUtils.isEmpty(mAdUnitId)) {
            mAdUnitId = mParamAd.Value;
        }
        return mAdUnitId;
    }

    public String getParamValueId() {
        return mParamAd.Value;
    }

    public void SetMapKey(String mapKey) {
        this.mMapKey = mapKey;
    }

    /**
     * The base version always answers false; subclasses override the two-argument form.
     */
    public boolean isReady() {
        return isReady(1, "");
    }

    public boolean isReady(int delay, String placeId) {
        return false;
    }

    public boolean isReady2() {
        return false;
    }

    public boolean isSetCallBack() {
        return null != mCallBack;
    }

    public boolean loadedAd(int adIndex) {
        return false;
    }

    public void setCallBack(AdCallback cb) {
        mCallBack = cb;
    }

    public void hideLoadingView(){
        // The loading view is controlled only in AutoInit modes 2 and 3.
        if( AutoInit == 2 || AutoInit == 3){
            ServiceHub.appControl().postHideLoading();
        }
    }

    public void showLoadingView(){
        if( AutoInit == 2 || AutoInit == 3){
            ServiceHub.appControl().postShowLoading();
        }
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public void initAd(Activity activity, String placeId) {

    }

    public void initAd() {

    }

    /**
     * Routes to the string overload using the param's place id.
     */
    public void showAd(AdParam adParam) {
        this.showAd(adParam.mCpPlaceId);
    }

    @Deprecated
    public void showAd(String placeId, int adIndex, int showType) {

    }

    public void showAd(String placeId) {

    }

    public void loadAd() {

    }

    public void closeAd() {

    }

    public void closeAd(int adIndex) {

    }

    public void onStop() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public boolean isInit() {
        return mIsInit;
    }

    protected void reset() {

    }

    protected void showAd() {

    }

    protected void setUserAdEntity() {
        mUserAdEntity = ServiceHub.userAdStore().getUserAd(mType);
    }

    /**
     * Counters change only in memory; setNoteClose is the handler that saves the record.
     */
    protected void setNoteClick() {
        if (mUserAdEntity != null) {
            mUserAdEntity.extraFlag++;
            mUserAdEntity.clickNum++;
        }
    }

    protected void setNoteClose() {
        if (mUserAdEntity != null) {
            mUserAdEntity.videoCompleteNum++;
            ServiceHub.userAdStore().saveUserAd(mUserAdEntity);
        }
    }

    /**
     * Like the click counters, these are saved only when setNoteClose later runs.
     */
    protected void setNoteImpressionNum() {
        if (mUserAdEntity != null) {
            mUserAdEntity.impressionNum++;
            mUserAdEntity.extraCount++;
        }
    }

    /**
     * lastRevenue is overwritten on each call, while totalRevenue keeps growing; for example, five
     * calls of 0.1 leave total5Revenue at 0.5, and later calls add only to totalRevenue.
     */
    protected void setNoteRevenue(double rev) {
        if (mUserAdEntity != null) {
            mUserAdEntity.lastRevenue = rev;
            mUserAdEntity.totalRevenue += rev;
            // Only the first five revenues (counts 0 through 4) go into total5Revenue.
            if (mUserAdEntity.total5RevenueNum < 5) {
                mUserAdEntity.total5Revenue += rev;
                mUserAdEntity.total5RevenueNum++;
            }
        }
    }

    //------------------------AdmodCallBack------------------------------//

    protected void onAdSdkRewarded(String pm) {
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventRewarded, mPlaceId, pm, "", -1, -1);
    }

    /**
     * The revenue is reported first and then folded into the user record.
     */
    protected void onAdSdkRevenue(String pm, double revenue) {
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventRevenue, mPlaceId, pm, "", revenue, -1);
        setNoteRevenue(revenue);
    }

    protected void onAdShow() {
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventShow, mPlaceId, "", "", -1, -1);
        // The view appears only if AutoInit is also 2 or 3.
        if (mType == 4 || mType == 12) {
            showLoadingView();
        }
    }

    /**
     * Must run before the impression callbacks so their wait time uses this show's timestamp.
     */
    protected void onAdShowReady() {
        mShowTime = TimeUtil.now();
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventShowReady, mPlaceId, "", "", -1, -1);
        if (mType == 7 || mType == 3 || mType == 14 || mType == 4 || mType == 12) {
            mImpressionTime = TimeUtil.now();
            ServiceHub.appControl().setAdShowing(true);
        }
    }

    protected void onAdSdkClose(String pm) {
        onAdSdkClose(pm, false);
    }

    /**
     * For types 7, 3, 14, 4 and 12, it restarts the cooldown, clears app showing and sets
     * Ad_Close. Types 3, 14, 4 and 12 also record the show and notify rewards, and only 3 and 14
     * release lock 1. The end track fires only for type 4 with is_track_end. Every type saves the
     * user record.
     */
    protected void onAdSdkClose(String pm, boolean is_track_end) {
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventSdkClose, mPlaceId, pm, "", -1, -1);

        if (mType == 7 || mType == 3 || mType == 14 || mType == 4 || mType == 12) {
            updateCd();  //开始计时播放间隔 剩余加载时间
            ServiceHub.appControl().setAdShowing(false);  //播放广告完毕  恢复按钮状态
            if (mType == 3 || mType == 14 || mType == 4 || mType == 12) {
                if (mType == 3 || mType == 14) {
                    ServiceHub.appControl().releaseLock(1);  //可重置锁定

                }
                ServiceHub.adControl().noteAdData(mType, mPlaceId);  //展示广告后记录时间
                ServiceHub.rewards().onAdClosed();
            }
            mAdStatus = AdsStatus.Ad_Close;
            if (is_track_end) {
                if (mType == 4) {
                    AdManager.adTrack(mType, mPlaceId, "end");
                }
            }
        }
        setNoteClose();
    }

    /**
     * For example, with onAdShowReady at 1000 ms and the impression at 1800 ms, waitTime is 800;
     * other types report -1. Type 13 receives revenue routing but no wait time.
     */
    protected void onAdSdkImpression(String pm, double revenue) {
        long waitTime = -1;
        if( mType == 4 || mType == 12 || mType == 3 || mType == 14 ) {
            waitTime = TimeUtil.now() - mImpressionTime;
        }
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventImpression, mPlaceId, pm, "", -1, waitTime);
        if (mType == 4 || mType == 12) {
            hideLoadingView();
            ServiceHub.rewards().onFullScreenImpressionRevenue(revenue);
        } else if (mType == 3 || mType == 13 || mType == 14) {
            ServiceHub.rewards().onImpressionRevenue(revenue);
        }
        if (mType == 4 || mType == 3) {
            AdManager.adTrack(mType, mPlaceId, "impression");
        }
        setNoteImpressionNum();
    }

    protected void onAdSdkClick(String pm) {
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventClick, mPlaceId, pm, "", -1, -1);
        setNoteClick();
    }

    /**
     * Resetting the retry count makes the next tryLoadAd backoff start again at 1 s. Types 1 and 2
     * always report -1 and leave mLoadTime as it was.
     */
    protected void onAdSdkLoaded(String pm) {
        mIsLoaded = true;
        mRetryAttempt = 0;
        mIsLoading = false;
        long waitTime = -1;
        if (mType == 2 || mType == 1) {
        } else if (mLoadTime != 0) {
            waitTime = TimeUtil.now() - mLoadTime;
            mLoadTime = 0;
        }
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventLoaded, "", pm, "",  -1, waitTime);
    }

    /**
     * mRetryAttempt is kept, so the next tryLoadAd waits longer; mIsLoading is cleared so that
     * call is not skipped.
     */
    protected void onAdSdkLoadFailed(String code, String msg) {
        mIsLoading = false;
        long waitTime = -1;
        if (mType == 2 || mType == 1) {
        } else if (mLoadTime != 0) {
            waitTime = TimeUtil.now() - mLoadTime;
            mLoadTime = 0;
        }
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventLoadFailed, "", "", msg,  -1, waitTime);
        if( AutoInit == 2 ){
            OnAdShowFailed();
        }
    }

    protected void  OnAdShowFailed(){
        if (mType == 4 || mType == 12 ) {
            mAdStatus = AdsStatus.Ad_None;
            hideLoadingView();
        }
    }

    /**
     * Types 3 and 14 restart the cooldown and release lock 1, types 4 and 12 hide the loading
     * view, and all four end with Ad_Close.
     */
    protected void onSdkImpressionFailed(String pm, String code, String msg) {
        long waitTime = -1;
        if( mType == 4 || mType == 12 || mType == 3 || mType == 14 ) {
            waitTime = TimeUtil.now() - mImpressionTime;
        }
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventImpressionFailed, mPlaceId, pm, msg, -1, waitTime);
        if (mType == 3 || mType == 14) {
            updateCd();
            ServiceHub.appControl().releaseLock(1);  //可重置锁定
            ServiceHub.appControl().setAdShowing(false);
            mAdStatus = AdsStatus.Ad_Close;
        } else if (mType == 4 || mType == 12) {
            ServiceHub.appControl().setAdShowing(false);
            mAdStatus = AdsStatus.Ad_Close;
            hideLoadingView();
        }
    }

    protected void onAdClose() {
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventClose, mPlaceId, "", "", -1, -1);
    }

    /**
     * Unlike onAdSdkClose, this sends no analytics, does not restart the cooldown or save the user
     * record, and sets Ad_Close only for types 3, 14, 4 and 12, not 7.
     */
    protected void OnSdkClose(){
        if (mType == 7 || mType == 3 || mType == 14 || mType == 4 || mType == 12) {
            ServiceHub.appControl().setAdShowing(false);
            if (mType == 3 || mType == 14 || mType == 4 || mType == 12) {
                if (mType == 3 || mType == 14) {
                    ServiceHub.appControl().releaseLock(1);  //可重置锁定
                }
                mAdStatus = AdsStatus.Ad_Close;
                ServiceHub.adControl().noteAdData(mType, mPlaceId);  //展示广告后记录时间
                ServiceHub.rewards().onAdClosed();
            }
        }
    }

    @Deprecated protected void OnSdkImpression(){
        if (mType == 4 || mType == 12 ) {
            hideLoadingView();
        }
    }

    @Deprecated protected void OnSdkImpressionFailed(){
        if (mType == 3 || mType == 14) {
            ServiceHub.appControl().releaseLock(1);  //可重置锁定
            ServiceHub.appControl().setAdShowing(false);
            mAdStatus = AdsStatus.Ad_Close;
        } else if (mType == 4 || mType == 12) {
            ServiceHub.appControl().setAdShowing(false);
            mAdStatus = AdsStatus.Ad_Close;
            hideLoadingView();
        }
    }

    @Deprecated protected void OnAdShowing(){
        if (mType == 7 || mType == 3 || mType == 14 ||  mType == 4 || mType == 12) {
            ServiceHub.appControl().setAdShowing(true);
        }
    }

    @Deprecated protected void OnAdShowingBefore(){
        if (mType == 4 || mType == 12 ) {
            showLoadingView();
        }
    }

    /**
     * Same flag reset as onAdSdkLoaded, without analytics or wait-time measurement.
     */
    @Deprecated protected void OnAdLoaded(){
        mIsLoaded = true;
        mRetryAttempt = 0;
        mIsLoading = false;
    }

    /**
     * Same as onAdSdkLoadFailed without analytics.
     */
    @Deprecated protected void OnAdLoadFailed(){
        mIsLoading = false;
        if( AutoInit == 2 ){
            OnAdShowFailed();
        }
    }

    protected void onAdShowReadyFailed() {
    }

    /**
     * The current retry count is carried in the message text.
     */
    protected void onLoad() {
        AdAnalytics.Analytics(mTypeName, ConfigKeys.eventLoad, "", "", "retry attempt:" + mRetryAttempt, -1, -1);
    }

    /**
     * Must precede the load callbacks for their wait time to be measured; the user record is also
     * passed to a plugin call.
     */
    protected void onLoadBefore() {
        mLoadTime = TimeUtil.now();
        if (mUserAdEntity != null) {
            ServiceHub.plugins().invoke(AdSourceType.InmobTrackMgr, "LogEvent_Object", mUserAdEntity);
        }
    }

    //-------------------------广告常用方法---------------------------------//

    protected void tryLoadAd(long refreshTimes) {
        if (mIsLoading) return;
        try {
            long tmpRefreshTime;
            // -1 means reload now: there is no refresh wait and no backoff, though the attempt
            // count still rises.
            if (refreshTimes == -1) {
                tmpRefreshTime = 0;
            } else if (refreshTimes == 0) {
                tmpRefreshTime = mBaseRefreshTime;
            } else {
                tmpRefreshTime = refreshTimes;
            }
            long retryDelay = 0;
            if (refreshTimes != -1) {
                // 按加载失败次数指数退避，最多 2^6 秒
                retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, mRetryAttempt)));
                AdObject ui = ServiceHub.adControl().getAdObjectByIdx(mType, mIdx);
                if (ui != null) {
                    AdConfigData cfg = ui.mAdConfigData;
                    if (cfg != null) {
                        int tmpTime = cfg.RefreshTime;
                        // A configured value of 0 keeps the time chosen from the argument.
                        if (tmpTime != 0) {   //时间单位是秒
                            tmpRefreshTime = tmpTime * 1000L;
                        }
                    }
                }
                retryDelay += tmpRefreshTime;
            }

            // The count rises after the delay is computed. Calls that push it to 1 through 10
            // schedule a load, and the call that reaches 11 schedules nothing and restarts the
            // cycle at 0.
            mRetryAttempt++;
            if (mRetryAttempt > 10) {
                Logger.warnThree(getAdBase().mTagName, Logger.adTypeName(mType),
                    " TryLoadAd()=>Don't reload if it exceeds 10 times.");
                mRetryAttempt = 0;
            } else {
                mIsLoading = true;
                Logger.warnSix(getAdBase().mTagName, Logger.adTypeName(mType),
                    " TryLoadAd, refreshTime : ", Logger.formatLong(retryDelay), ", mRetryAttempt : ",
                    Logger.formatInt(mRetryAttempt));
                if( getAdBase() != null ) {
                    getAdBase().sendMessageDelayed(mMapKey, "Load", mType, retryDelay);
                }
            }

        } catch (Exception e) {
            Logger.errorTagged("nf_ad", "TryLoadAd()=> " + e.getMessage());
        }
    }

    /**
     * Restarts the cooldown, so checkCd returns false until adCdTime seconds have passed from now.
     */
    protected void updateCd() {
        int_cd_time = System.currentTimeMillis();
        isCdReady = false;
    }
}
