/*
 * Pooled record of one ad event: revenue estimate, source, unit, error details, type, status and
 * placement. Create takes an instance from the pool, or allocates one when the pool gives none,
 * and resets only the seven string fields. The overload then sets type, status and placement.
 * Recycle and ToRecycle both hand the object back to the pool.
 */
package com.nf.ad.data;

import com.nf.model.ModelBase;

import app.pool.ObjectPoolRegistry;

import com.alibaba.fastjson2.annotation.JSONField;

public class AdInfo extends ModelBase {

    @JSONField(name = "ecpm")
    public String ecpm;
    @JSONField(name = "adSourceName")
    public String adSourceName;
    @JSONField(name = "adUnitId")
    public String adUnitId;
    @JSONField(name = "adSourceId")
    public String adSourceId;
    @JSONField(name = "mErrorCode")
    public String mErrorCode;
    @JSONField(name = "mErrorMessage")
    public String mErrorMessage;
    @JSONField(name = "mNetWorkId")
    public String mNetWorkId;

    @JSONField(name = "mType")
    public int mType;
    @JSONField(name = "mStatus")
    public int mStatus;
    @JSONField(name = "mPlaceId")
    public String mPlaceId;

    @JSONField(name = "mIsReady")
    public transient boolean mIsReady;
    @JSONField(name = "mAdPlatform")
    public transient String mAdPlatform;
    @JSONField(name = "mFormat")
    public transient String mFormat;

    @JSONField(name = "mPrecisionType")
    public transient int mPrecisionType = 0;

    @JSONField(name = "mRevenue")
    public transient double mRevenue = 0; //收益


    @Override
    public void clear() {
    }

    public static AdInfo Create() {
        AdInfo result = ObjectPoolRegistry.acquire(AdInfo.class);
        if (result == null) {
            result = new AdInfo();
        }

        // The numeric, boolean and platform fields are not reset here, so an instance reused from
        // the pool keeps their last values unless the overload below overwrites them.
        result.ecpm = "0";
        result.adSourceName = "";
        result.adUnitId = "";
        result.adSourceId = "";
        result.mErrorCode = "";
        result.mErrorMessage = "";
        result.mNetWorkId = "";

        return result;
    }

    public static void Recycle(AdInfo obj) {
        ObjectPoolRegistry.release(obj);
    }

    public void ToRecycle() {
        ObjectPoolRegistry.release(this);
    }

    public static AdInfo Create(int type, int status, String placeId) {
        AdInfo result = AdInfo.Create();

        result.mType = type;
        result.mStatus = status;
        result.mPlaceId = placeId;

        return result;
    }
}
