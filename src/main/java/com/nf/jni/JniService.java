/*
 * Static entry points that turn each call into work on ServiceHub managers or plugins and often
 * also forward it to the registered JniDelegate. Ad calls go to the ad manager unless the delegate
 * opts in through IsShowAdCustomize. Custom methods are dispatched by name through switch
 * statements, and their string params are parsed into JSONObject payloads for plugin invocations.
 * Analytics methods parse a JSON string, copy its entries into an NFBundle, send the event to
 * plugins chosen by a track-group number, and then recycle the bundle. Every delegate call is
 * guarded by a null check, so a delegate is optional.
 */
package com.nf.jni;

import android.text.TextUtils;

import app.util.Logger;

import app.util3.AppInfo;
import app.util3.DeviceLevelUtils;
import app.util3.NotchUtils;
import app.util3.StringUtils;

import com.nf.util.NFBundle;

import constants.ConfigKeys;

import app.plugin.AdSourceType;

import consent.BaseConsentManager;

import hub.ServiceHub;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JniService {
	/**
	 * Set by InitGame and never cleared in this class.
	 */
	public static boolean InitGameFished = false;

	public static void InitGame() {
		InitGameFished = true;
		Logger.debugTagged("nf_common", "InitGame");
	}
	//初始化Sdk，参数为priority
	public static void InitSdk(int priority) {
		// Only the delegate performs SDK initialisation; without one this call just logs.
		Logger.debugTagged("nf_common", "InitSdk");
		if(JniDelegate.getDelegate()!=null)
		{
			JniDelegate.getDelegate().InitSdk(priority);
		}
	}

	public static void onLoadAd(int priority, String key) {
		ServiceHub.getAdManager().onLoadAd(priority, key);
	}

	public static void OnLoadConfigAd(String key) {
	}
	//（弹出广告窗口）显示广告，参数为priority，key
	public static void showAd(int priority, String key) {
		// A delegate sees the ad only if it exists and its IsShowAdCustomize flag is true;
		// otherwise the ad manager shows it.
		if (JniDelegate.getDelegate()!= null && JniDelegate.getDelegate().IsShowAdCustomize)
			JniDelegate.getDelegate().showAD(priority, key);
		else
			ServiceHub.getAdManager().showAd(priority, key);
	}
	//显示广告，参数为priority，key，type，duration
	public static void showAd(int priority, String key,int type,int duration) {
		// Same routing rule as the two-argument overload.
		if (JniDelegate.getDelegate()!= null && JniDelegate.getDelegate().IsShowAdCustomize)
			JniDelegate.getDelegate().showAD(priority, key,type,duration);
		else
			ServiceHub.getAdManager().showAd(priority, key,type,duration);
	}
	//判断广告是否存在
	public static boolean checkAd(int priority, String key) {
		return ServiceHub.getAdManager().checkAd(priority, key);
	}
	//关闭广告
	public static void closeAd(int priority) {
		ServiceHub.getAdManager().closeAd(priority);
	}
	//发起支付，参数为payType，paycount
	public static void toPay(int payType, int paycount) {
		// checkSubs runs even with no delegate, and in that case no payment is started.
		ServiceHub.getModuleManager().checkSubs();
		if(JniDelegate.getDelegate()!=null)
		{
			JniDelegate.getDelegate().toPay(payType,paycount);
		}
	}
	//检查配置广告

	public static boolean CheckConfigAd(String key)
	{
		return ServiceHub.getAdManager().checkConfigAd(key);
	}
	//显示配置广告

	public static void ShowConfigAd(String key)
	{
		ServiceHub.getAdManager().showConfigAd(key);
	}
	//关闭配置广告

	public static void CloseConfigAd(String key)
	{
		ServiceHub.getAdManager().closeConfigAd(key);
	}
	//customMethod为无返回值函数，参数为methodName和Params

	public static void customMethod(String methodName, String Params) {
		// A JSONException from any case is caught below and only logged; the throw also skips the
		// delegate forwarding after the switch.
		try{
			switch (methodName) {
				// score_long is always required and read as a long. type_int is read only when a
				// delegate exists, to map it to a leaderboard id, and callBackName is optional.
				// Without a delegate both strings stay empty, but the score is still submitted.
				case "SubmitScore": {
					JSONObject json = new JSONObject(Params);

					String leaderBoardId = "";
					String callBackName = "";
					if(JniDelegate.getDelegate()!=null)
					{
						leaderBoardId =  JniDelegate.getDelegate().getLeaderBoardId(json.getInt("type_int"));
						if(json.has("callBackName"))
							callBackName =  json.getString("callBackName");
					}
					long productType = json.getLong("score_long");
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "SubmitScore", leaderBoardId, productType,callBackName);
					break;
				}
				// keyStr gets a value only when Params has type_int and a delegate exists.
				// Example: {"type_int":2} with a delegate returning a non-empty id shows that one
				// leaderboard. Empty Params, a missing type_int or an empty id falls back to
				// showing all leaderboards.
				case "LeaderboardScores": {
					Object obj = null;
					String keyStr = null;
					if (!StringUtils.isEmpty(Params)) {
						obj = new JSONObject(Params);
						if (((JSONObject) obj).has("type_int")) {
							if(JniDelegate.getDelegate()!=null)
							{
								keyStr = JniDelegate.getDelegate().getLeaderBoardId(((JSONObject) obj).getInt("type_int"));
								// obj is replaced by the id string, so the plugin receives the id,
								// not the parsed JSON.
								obj = keyStr;
							}
							else
								obj = null;
						}

					}
					if (StringUtils.isEmpty(keyStr)) {
						ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "LeaderboardScores", "showAllLeaderboards");
					} else {
						ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "LeaderboardScores", "showLeaderboard",obj);
					}
					break;
				}
				// Empty Params sends a null payload; otherwise the parsed object is passed on. The
				// later cases that build obj follow the same rule.
				case "LoadTopScores": {
					Object obj = null;
					if (!StringUtils.isEmpty(Params)) {
						obj = new JSONObject(Params);
					}
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "LeaderboardScores", "loadTopScores",obj);
					break;
				}
				case "GetLeaderboardPlayIcon": {
					Object obj = null;
					if (!StringUtils.isEmpty(Params)) {
						obj = new JSONObject(Params);
					}
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "LeaderboardScores", "getLeaderboardPlayIcon",obj);
					break;
				}
				case "LoadCurrentPlayerScore": {
					Object obj = null;
					if (!StringUtils.isEmpty(Params)) {
						obj = new JSONObject(Params);
					}
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "LeaderboardScores", "loadCurrentPlayerScore",obj);
					break;
				}
				case "LoadPlayerCenteredScores": {
					Object obj = null;
					if (!StringUtils.isEmpty(Params)) {
						obj = new JSONObject(Params);
					}
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "LeaderboardScores", "loadPlayerCenteredScores",obj);
					break;
				}
				case "ShowSavedGamesUI": {
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "GPSavedGames", "ShowSavedGamesUI");
					break;
				}
				case "WriteSnapshot": {
					Object obj = null;
					if (!StringUtils.isEmpty(Params)) {
						obj = new JSONObject(Params);
					}
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "GPSavedGames", "WriteSnapshot",obj);
					break;
				}
				case "ResolvedSnapshot": {
					Object obj = null;
					if (!StringUtils.isEmpty(Params)) {
						obj = new JSONObject(Params);
					}
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "GPSavedGames", "ResolvedSnapshot",obj);
					break;
				}
				case "LoadSnapshot": {
					Object obj = null;
					if (!StringUtils.isEmpty(Params)) {
						obj = new JSONObject(Params);
					}
					ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "GPSavedGames", "LoadSnapshot",obj);
					break;
				}
				// Params is passed as a raw string, not parsed.
				case "GotoReview": {
					ServiceHub.getPluginManager().invoke(AdSourceType.GooglePlayCore, "GotoReview", Params);
					break;
				}
				case "LogException": {
					// The text is wrapped in a new Exception so the plugin receives a Throwable;
					// LogExceptionStr sends the bare string instead.
					ServiceHub.getPluginManager().invoke(AdSourceType.FBCrashlytics, "LogException", new Exception(Params));
					break;
				}
				case "LogExceptionStr": {
					ServiceHub.getPluginManager().invoke(AdSourceType.FBCrashlytics, "LogExceptionStr", Params);
					break;
				}
				case "LogPerfStart": {
					ServiceHub.getPluginManager().invoke(AdSourceType.FBCrashlytics, "LogPerfStart", Params);
					break;
				}
				case "LogPerfStop": {
					ServiceHub.getPluginManager().invoke(AdSourceType.FBCrashlytics, "LogPerfStop", Params);
					break;
				}
				case "LogNormal": {
					ServiceHub.getPluginManager().invoke(AdSourceType.FBCrashlytics, "LogNormal", Params);
					break;
				}
				case "LocalNotification": {
					ServiceHub.getPluginManager().invoke(AdSourceType.LocalNotification, "ShareText", Params);
					break;
				}
				case "ShowSplashStatus": {
					// parseBoolean is true only for "true" in any letter case; any other text
					// gives false.
					boolean isShow = Boolean.parseBoolean(Params);
					ServiceHub.getActivityHost().setSplashStatus(isShow);
					break;
				}
				case "checkSubs": {
					ServiceHub.getModuleManager().checkSubs();
					break;
				}
				case "AdBlocking": {
					// An empty string leaves the setting unchanged; Params must be non-null
					// because isEmpty is called on it.
					if(!Params.isEmpty()){
						ServiceHub.getUserSettings().setAdBlocking(Boolean.parseBoolean(Params));
					}
					break;
				}
				case "ShowAutoDialog": {
					// Params must be a JSON object; invalid text raises a JSONException, which is
					// logged below.
					JSONObject json = new JSONObject(Params);
					ServiceHub.getPluginManager().invoke(AdSourceType.LocalNotification, "ShowAutoDialog", json);
					break;
				}
				//GotoAutoPermission
				case "GotoAutoPermission": {
					JSONObject json = new JSONObject(Params);
					ServiceHub.getPluginManager().invoke(AdSourceType.LocalNotification, "GotoAutoPermission", json);
					break;
				}

				// Params, compared ignoring case, selects which config entry supplies the URL. An
				// unmatched value or an empty URL means requestSplashAd is not called. Otherwise
				// the URL is passed along with the original Params.
				case "PrivacyPolicy": {
					if(ServiceHub.getAppConfig()!=null){
						String url = "";
						if (StringUtils.equalsIgnoreCase(Params,ConfigKeys.SUBSCRIBE_POLICY)) {
							url = ServiceHub.getAppConfig().getOtherString("lib_subscribe_url");
						} else if (StringUtils.equalsIgnoreCase(Params,ConfigKeys.PRIVACY_POLICY)) {
							url = ServiceHub.getAppConfig().getOtherString("lib_privacy_policy");
						}
						if (!TextUtils.isEmpty(url))
							ServiceHub.getActivityHost().requestSplashAd(url, Params);
					}
					break;
				}
				case "CMPPolicy":{
					// The module registered under this name must be a BaseConsentManager, or the
					// cast throws ClassCastException; a missing module ignores the request.
					BaseConsentManager googleCmp = (BaseConsentManager)ServiceHub.getModuleManager().getModule("nf_google_cmp");
					if(googleCmp!=null)
					{
						// Matching is by substring and "request" is tested first, so Params
						// containing both words only requests consent.
						if(Params.contains("request"))
						{
							googleCmp.requestConsent(ServiceHub.getActivityHost().getActivity(), 1, null);
						}
						else if(Params.contains("reset"))
						{
							googleCmp.reset();
						}
					}
					break;
				}
			}
			// Every method name, whether handled above or not, is also passed to the delegate,
			// after any built-in handling.
			if(JniDelegate.getDelegate()!=null)
			{
				JniDelegate.getDelegate().customMethod(methodName,Params);
			}
		}catch (JSONException e){
			Logger.errorTagged("nf_common", "customMethod error:" + e.getMessage());
		}
	}

	/**
	 * With a delegate, the call goes only there. Without one, Params serves as both the
	 * AdSourceType constant name and the plugin action, with param1 as the argument. valueOf
	 * throws IllegalArgumentException for an unknown name, which is not caught here.
	 */
	public static void customMethod(String methodName, String Params,String param1) {
		if(JniDelegate.getDelegate()!=null)
		{
			JniDelegate.getDelegate().customMethod(methodName,Params,param1);
		}
		else {
			AdSourceType adType = AdSourceType.valueOf(Params);
			ServiceHub.getPluginManager().invoke(adType, Params, param1);
		}
	}

	//customMethodByString为有返回值函数，参数为methodName和Params

	public static String customMethodByString(String methodName, String Params) throws JSONException {
		// Named cases return their own answer and never reach the delegate. Unlike customMethod,
		// parse errors propagate to the caller as JSONException.
		switch (methodName) {
			case "GetShareFilePath": {
				// Returns the four-letter text "null", not a null reference.
				return "null";
			}
			case "GetAppVersion": {
				return getAppVersion();
			}
			case "CheckPermission": {
				// Params must be JSON with a string permission field; the boolean becomes "true"
				// or "false".
				JSONObject json = new JSONObject(Params);
				return CheckPermission(json.getString("permission")) ? "true" : "false";
			}
			case "GetDeviceLevel":
			{
				// Only levels 0, 1 and 2 are logged, but the level is returned as its decimal
				// string in every case.
				int level = DeviceLevelUtils.getDeviceLevel(ServiceHub.getActivityHost().getActivity());
				switch (level)
				{
					case 0:
						Logger.debugTagged("nf_common", "DeviceThemis " + "DeviceThemis.DEVICE_LEVEL_LOW");
						break;
					case 1:
						Logger.debugTagged("nf_common", "DeviceThemis " + "DeviceThemis.DEVICE_LEVEL_MID");
						break;
					case 2:
						Logger.debugTagged("nf_common", "DeviceThemis " + "DeviceThemis.DEVICE_LEVEL_HIGH");
						break;
				}
				return String.valueOf(level);
			}
			case "CheckRomHadAutoStart": {
				// toString is called directly on the plugin result, so this case relies on a
				// non-null result.
				return ServiceHub.getPluginManager().invokeForResult(AdSourceType.LocalNotification, "GotoAutoPermission", Params).toString();
			}
			case "ExitGame": {
				// The AdSourceType is looked up from the method name itself, and a null plugin
				// result becomes an empty string.
				AdSourceType adType = AdSourceType.valueOf(methodName);
				Object obj = ServiceHub.getPluginManager().invokeForResult(adType, Params);
				if(obj!=null)
					return obj.toString();
				else
					return "";
			}
			case "CMPPolicy":{
				BaseConsentManager googleCmp = (BaseConsentManager)ServiceHub.getModuleManager().getModule("nf_google_cmp");
				if(googleCmp!=null)
				{
					// Only the consentStatus query, matched ignoring case, can yield "Obtained".
					// Every other outcome, including a missing module, answers "0".
					if(StringUtils.equalsIgnoreCase(Params,"consentStatus"))
					{
						if(googleCmp.isConsentObtained()){
							return "Obtained";
						}
					}
				}
				return "0";
			}
			// Same lookup as the void PrivacyPolicy case, but the URL is returned. It is empty
			// when the config is missing or Params matches neither key.
			case "PrivacyPolicy": {
				String url = "";
				if(ServiceHub.getAppConfig()!=null){
					if (StringUtils.equalsIgnoreCase(Params,ConfigKeys.SUBSCRIBE_POLICY)) {
						url = ServiceHub.getAppConfig().getOtherString("lib_subscribe_url");
					} else if (StringUtils.equalsIgnoreCase(Params,ConfigKeys.PRIVACY_POLICY)) {
						url = ServiceHub.getAppConfig().getOtherString("lib_privacy_policy");
					}
				}
				return url;
			}
		}
		// Names not handled above go to the delegate; without one the answer is "".
		if(JniDelegate.getDelegate()!=null)
			return JniDelegate.getDelegate().customMethodByString(methodName,Params);
		return "";
	}


	public static String customMethodByString(String methodName, String Params,String param2){
		// Delegate first; otherwise methodName must name an AdSourceType constant. The plugin's
		// result is turned into a string, and null gives an empty string.
		if(JniDelegate.getDelegate()!=null)
		{
			return JniDelegate.getDelegate().customMethodByString(methodName,Params,param2);
		}
		else {
			AdSourceType adType = AdSourceType.valueOf(methodName);
			Object obj = ServiceHub.getPluginManager().invokeForResult(adType, Params, param2);
			if(obj!=null)
				return obj.toString();
			else
				return "";
		}

	}

	//判断权限
	public static boolean CheckPermission(String permission) {
		return ServiceHub.getPermissionManager().hasPermission(ServiceHub.getActivityHost().getActivity(), permission);
	}

	public static boolean IsDebug() {
		// Debug mode is reported as whether logging is enabled.
		return Logger.isEnabled();
	}

	public static boolean IsPad() {
		return AppInfo.isLargeScreen(ServiceHub.getActivityHost().getActivity());
	}

	public static boolean isIphoneX() {
		return NotchUtils.hasNotch(ServiceHub.getActivityHost().getActivity());
	}

	public static void OnResourceAction(int flowType, String virtualCurrency, float amount, String itemType, String itemID) {
		ServiceHub.getActionTracker();
	}

	public static void OnProcessAction(String flowType, String virtualCurrency, String amount, String chapterID, float eventID) {
		ServiceHub.getActionTracker();
	}

	public static String getAppVersion() {
		return AppInfo.getVersionName();
	}

	public static String getChannel() {
		return AppInfo.getChannel();
	}

	@Deprecated
	public static void onEventCount(String eventName, String params) throws JSONException {
		// eparams is recycled only after every consumer below has been called.
		NFBundle eparams = NFBundle.obtain();
		JSONObject jsonObject = null;
		boolean isCustom = false;
		// params must be non-null. An empty string logs the event with an empty bundle and a null
		// JSON object.
		if (!params.isEmpty()) {
			jsonObject = new JSONObject(params);
			Iterator<String> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next();
				String val = jsonObject.getString(key);
				// A key equal to CUSTOM_EVENT_KEY (ignoring case) whose value contains "true" is
				// left out of the bundle and flags the event instead. Every other pair, including
				// that key with another value, is copied as a string. Example: level "3" plus the
				// custom key set to "true" puts only level into the bundle and sets isCustom.
				if (StringUtils.equalsIgnoreCase(key,ConfigKeys.CUSTOM_EVENT_KEY) && val.contains("true")) {
					isCustom = true;
				} else {
					eparams.putString(key, val);
				}
			}
		}
		if (ServiceHub.getAnalytics() != null)
			ServiceHub.getAnalytics().logEvent(eventName, eparams);
		if (isCustom) {
			// The plugin receives the full parsed JSON, flag key included, not the filtered
			// bundle.
			ServiceHub.getPluginManager().invoke(AdSourceType.ShuShuEvent, "TrackJson", eventName, jsonObject);
		}
		if (eventName.equals(ConfigKeys.TRIGGER_EVENT))
			ServiceHub.getEventListener().onTriggerEvent();
		if(JniDelegate.getDelegate()!=null)
		{
			JniDelegate.getDelegate().onEventCount(eventName, eparams);
		}
		eparams.recycle();
	}

	public static void onEventUserProperty(String key, String value) {
		if (ServiceHub.getAnalytics() != null)
			ServiceHub.getAnalytics().setUserProperty(key, value);
		// The pair is sent to this plugin whether or not an analytics service exists.
		ServiceHub.getPluginManager().invoke(AdSourceType.BytePlusEvent, "LogEvent_NFBundle", key,value);
	}

	public static void onTrack(String eventName, String params) throws JSONException {
		NFBundle bundle = NFBundle.obtain();
		JSONObject jsonObject = null;
		// Group 1 is used only when params is empty. A non-empty params must carry an integer
		// TRACK_GROUP_KEY, or getInt throws.
		int trackGroup = 1;
		if (!params.isEmpty()) {
			jsonObject = new JSONObject(params);
			trackGroup = jsonObject.getInt(ConfigKeys.TRACK_GROUP_KEY);
			// The group key is removed before copying, so it reaches neither the bundle nor any
			// plugin's JSON.
			jsonObject.remove(ConfigKeys.TRACK_GROUP_KEY);
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// The raw JSON value is passed, unlike onEventCount, which reads each value with
				// getString.
				bundle.putValue(key, jsonObject.get(key));
			}
		}
		// Groups 1 and 7 go to analytics and may fire the trigger listener, while the next plugin
		// call runs for every group. Example: group 7 reaches analytics, the general plugin and
		// then the last branch's pair; group 4 reaches only the general plugin and the delegate.
		if (trackGroup == 1 || trackGroup == 7) {
			if (ServiceHub.getAnalytics() != null)
				ServiceHub.getAnalytics().logEvent(eventName, bundle);
			if (eventName.equals(ConfigKeys.TRIGGER_EVENT))
				ServiceHub.getEventListener().onTriggerEvent();
		}
		ServiceHub.getPluginManager().invoke(AdSourceType.GameAnalytics, "EventNormal", eventName, bundle,jsonObject);
		// The branches are exclusive: groups 2, 3 and 7 share one pair of JSON plugins, while 5
		// and 6 use other targets.
		if (trackGroup == 2 || trackGroup == 3) {
			ServiceHub.getPluginManager().invoke(AdSourceType.ShuShuEvent, "TrackJson", eventName, jsonObject);
			ServiceHub.getPluginManager().invoke(AdSourceType.DataTower, "TrackJson", eventName, jsonObject);
		} else if (trackGroup == 5) {
			ServiceHub.getPluginManager().invoke(AdSourceType.TalkingData, "LogEvent_NFBundle", eventName, bundle);
			ServiceHub.getPluginManager().invoke(AdSourceType.BytePlusEvent, "LogEvent_JSON", eventName,jsonObject);
		} else if (trackGroup == 6) {
			ServiceHub.getPluginManager().invoke(AdSourceType.BytePlusEvent, "LogEvent_JSON", eventName, jsonObject);
		} else if (trackGroup == 7) {
			ServiceHub.getPluginManager().invoke(AdSourceType.ShuShuEvent, "TrackJson", eventName, jsonObject);
			ServiceHub.getPluginManager().invoke(AdSourceType.DataTower, "TrackJson", eventName, jsonObject);
		}
		if(JniDelegate.getDelegate()!=null)
		{
			JniDelegate.getDelegate().onEventCount(eventName, bundle);
		}
		// Recycled last, after the delegate has seen the bundle.
		bundle.recycle();
	}

	public static void logException(Throwable t) {
		ServiceHub.getPluginManager().invoke(AdSourceType.FBCrashlytics, "LogException", t);
	}

	public static void onTrackTimer(String option, String params) throws JSONException {
		JSONObject jsonObject = null;
		String timerEvent = "";
		if (!params.isEmpty()) {
			jsonObject = new JSONObject(params);
			// The group value is not used for routing here, but getInt still throws when the key
			// is missing.
			jsonObject.getInt(ConfigKeys.TRACK_GROUP_KEY);
			jsonObject.remove(ConfigKeys.TRACK_GROUP_KEY);
			// The timer name is read and removed, so only the remaining fields are sent. With
			// empty params the name is empty and the JSON is null.
			timerEvent = jsonObject.getString(ConfigKeys.TIMER_EVENT_KEY);
			jsonObject.remove(ConfigKeys.TIMER_EVENT_KEY);
		}
		// Both plugins receive the same name, option and JSON object, in this order.
		ServiceHub.getPluginManager().invoke(AdSourceType.DataTower, "TrackTimerJson", timerEvent, option, jsonObject);
		ServiceHub.getPluginManager().invoke(AdSourceType.ShuShuEvent, "TrackTimerJson", timerEvent, option, jsonObject);
	}

	public static void onUserProperty(String action, String params) throws JSONException {
		// This check comes before parsing, so while user properties are disabled even invalid JSON
		// raises no exception.
		if (!ServiceHub.getUserSettings().isUserPropertyEnabled()){
			return;
		}
		JSONObject jsonObject = null;
		if (!params.isEmpty())
			jsonObject = new JSONObject(params);
		// action is matched ignoring case against four names, each sending the same JSON to both
		// plugins; any other action sends nothing.
		if (StringUtils.equalsIgnoreCase(action, "userSet")) {
			ServiceHub.getPluginManager().invoke(AdSourceType.ShuShuEvent, "UserPropertiesJson", jsonObject);
			ServiceHub.getPluginManager().invoke(AdSourceType.DataTower, "UserPropertiesJson", jsonObject);
		} else if (StringUtils.equalsIgnoreCase(action, "userSetOnce")) {
			ServiceHub.getPluginManager().invoke(AdSourceType.ShuShuEvent, "UserPropertiesOnceJson", jsonObject);
			ServiceHub.getPluginManager().invoke(AdSourceType.DataTower, "UserPropertiesOnceJson", jsonObject);
		} else if (StringUtils.equalsIgnoreCase(action, "userAdd")) {
			ServiceHub.getPluginManager().invoke(AdSourceType.ShuShuEvent, "UserPropertiesAddJson", jsonObject);
			ServiceHub.getPluginManager().invoke(AdSourceType.DataTower, "UserPropertiesAddJson", jsonObject);
		} else if (StringUtils.equalsIgnoreCase(action, "userPublic")) {
			ServiceHub.getPluginManager().invoke(AdSourceType.ShuShuEvent, "LogActionPublicEventJson", jsonObject);
			ServiceHub.getPluginManager().invoke(AdSourceType.DataTower, "LogActionPublicEventJson", jsonObject);
		}
	}

}
