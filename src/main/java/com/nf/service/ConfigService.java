/*
 * Reads one encoded JSON config asset, decodes and parses it, and answers key lookups from its
 * ParamKeyValue and Other sections. onCreate must run first; until a load succeeds, the lookups
 * fall back to the key itself, an empty string, 0 or false, and log a warning. findConfig and
 * _testIdx record how far the last load got, and findConfigErrorLog reports them. onCreate also
 * makes sure a persisted random device id sits in DeviceUtils.fallbackId.
 */
package com.nf.service;

import app.util.Logger;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import app.util3.AssetUtils;
import app.util3.Base64Util;
import app.util3.DeviceUtils;
import app.util3.SpUtils;
import app.util3.TimeUtil;
import java.util.UUID;

/**
 * Loads one encoded JSON asset and serves lookups from it. The "ParamKeyValue" and "Other"
 * sections are fetched on first use and cached until another config loads.
 */
public class ConfigService
{
    private JSONObject mConfigJson;
    protected JSONObject mParamObject;
    protected JSONObject mOtherObject;
    /**
     * Progress marker for the last load: 1 once the asset read returned, 2 once parsing finished.
     * It is not reset when onCreate starts.
     */
    private int _testIdx;
    private String jsonFileName;
    public boolean findConfig;
    
    public ConfigService() {
        this.findConfig = false;
    }
    
    /**
     * Logs only when the last onCreate did not finish its try block. A _testIdx of 1 points at
     * decoding or parsing rather than at reading the asset.
     */
    public void findConfigErrorLog() {
        if (!this.findConfig) {
            final String msg = "read String From Asset error:" + this.jsonFileName + ", _testIdx = " + this._testIdx;
            Logger.logException("nf_common", new Exception(msg));
        }
    }
    
    public void onCreate(Context context, String assetFileName) {
        this.findConfig = false;
        // Saved before assetFileName is reused to hold the decoded text, so the error logs still
        // name the asset.
        this.jsonFileName = assetFileName;
        try {
            double time = TimeUtil.now();
            String cryptData = AssetUtils.readAsset(context, assetFileName);
            this._testIdx = 1;
            // Empty or null content is only logged here. The substring step below then throws, as
            // it does for any text shorter than 12 characters, and the catch leaves findConfig
            // false.
            if (TextUtils.isEmpty(cryptData)) {
                Logger.logException("nf_common", new Exception("config json parse error content is empty"));
            }
            // Drop the character at index 10 and the last character, decode, then skip the 8-character prefix
            assetFileName = Base64Util.decodeString(cryptData.substring(0, 10) + cryptData.substring(11, cryptData.length() - 1)).substring(8);
            this.mConfigJson = JSON.parseObject(assetFileName);
            // Sections cached from an earlier config are read again from this one.
            this.mParamObject = null;
            this.mOtherObject = null;
            Logger.debugThree("nf_common", "time=", String.valueOf(TimeUtil.now() - time));
            this.findConfig = true;
            this._testIdx = 2;
        }
        catch (Exception e) {
            Logger.logException("nf_common", new Exception("config json parse error:" + e.getMessage()));
        }
        // A failed load does not clear mConfigJson or the cached sections, so a config from an
        // earlier successful call stays in use. This fires only when no config has been parsed at
        // all.
        if (this.mConfigJson == null) {
            Logger.logException("nf_common", new Exception("config json parse error is null"));
        }
        // One device id per install, kept in the preferences that the config names.
        DeviceUtils.fallbackId = SpUtils.getString("device_uuid");
        // Runs whether or not the config loaded, so the device id exists even after a parse
        // failure.
        if (DeviceUtils.fallbackId.isEmpty()) {
            DeviceUtils.fallbackId = UUID.randomUUID().toString();
            SpUtils.putString("device_uuid", DeviceUtils.fallbackId);
        }
    }
    
    public void setOtherConfig() {
        // Only a found section is cached. If Other is absent, getJSONObject gives null and the
        // lookup repeats on every call.
        if (this.mOtherObject == null) {
            if (this.mConfigJson != null) {
                this.mOtherObject = this.mConfigJson.getJSONObject("Other");
            }
            else {
                Logger.error("other object is null");
            }
        }
    }
    
    public String getParam(final String key) {
        if (this.mParamObject == null) {
            if (this.mConfigJson != null) {
                this.mParamObject = this.mConfigJson.getJSONObject("ParamKeyValue");
            }
            else {
                Logger.error("param object is null");
            }
        }
        // A missing section or key returns the key itself, so getParam("title") yields "title" as
        // fallback text.
        if (this.mParamObject == null || !this.mParamObject.containsKey(key)) {
            Logger.warnThree("nf_common", key, " is not found!");
            return key;
        }
        final String val = this.mParamObject.getString(key);
        Logger.debugFour("nf_common", key, " = ", val);
        return val;
    }
    
    public String getOtherString(final String key) {
        this.setOtherConfig();
        if (this.mOtherObject != null) {
            // fastjson's getString gives null for an absent key, which differs from the empty
            // string returned when the whole section is missing.
            return this.mOtherObject.getString(key);
        }
        return "";
    }
    
    public int getOtherInteger(final String key) {
        this.setOtherConfig();
        if (this.mOtherObject != null) {
            // getIntValue yields 0 for an absent key, the same value as a missing section.
            return this.mOtherObject.getIntValue(key);
        }
        return 0;
    }
    
    /**
     * A missing key or section gives 0. A non-numeric value throws NumberFormatException.
     */
    public int getOtherStrToInt(final String key) {
        final String strVal = this.getOtherString(key);
        if (!TextUtils.isEmpty(strVal)) {
            return Integer.parseInt(strVal);
        }
        return 0;
    }
    
    public boolean getOtherBool(final String key) {
        this.setOtherConfig();
        final String strVal = this.getOtherString(key);
        // Boolean.parseBoolean ignores case, so "TRUE" gives true while "1" or "yes" give false.
        return strVal != null && Boolean.parseBoolean(strVal);
    }
    
    /**
     * Whether an ad show waits for consent first (Other.lib_consent_check).
     */
    public boolean isConsentCheckEnabled() {
        return getOtherBool("lib_consent_check");
    }

    public JSONObject getConfig() {
        // Null until some onCreate call has parsed a config.
        return this.mConfigJson;
    }
}
