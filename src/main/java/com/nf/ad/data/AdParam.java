/*
 * Pooled parameter set for one ad request: type, placement, counters, size, position and a custom
 * platform name. Create takes an instance from the pool and clears it. cloneAdParam copies every
 * field of this object into another pooled instance, and Recycle returns an instance to the pool.
 */
package com.nf.ad.data;

import androidx.annotation.NonNull;

import com.nf.model.ModelBase;

import app.pool.ObjectPoolRegistry;

import com.alibaba.fastjson2.annotation.JSONField;

public class AdParam extends ModelBase {

    @JSONField(name = "mType")
    public int mType;
    @JSONField(name = "mCpPlaceId")
    public String mCpPlaceId;
    @JSONField(name = "mIdx")
    public int mIdx;
    @JSONField(name = "mValue")
    public int mValue;
    @JSONField(name = "mRoundCount")
    public int mRoundCount;
    @JSONField(name = "mStage")
    public int mStage;
    @JSONField(name = "mGameCount")
    public int mGameCount;
    @JSONField(name = "mHeight")
    public int mHeight;
    @JSONField(name = "mWidth")
    public int mWidth;
    @JSONField(name = "mPosX")
    public int mPosX;
    @JSONField(name = "mPosY")
    public int mPosY;
    @JSONField(name = "mAdCustomPlatform")
    public String mAdCustomPlatform;

    public AdParam() {

    }

    @Override
    public void clear() {
        // Resets every field to zero or null, the same state a newly constructed object starts
        // with.
        mType = 0;
        mCpPlaceId = null;
        mIdx = 0;
        mValue = 0;
        mRoundCount = 0;
        mStage = 0;
        mGameCount = 0;
        mHeight = 0;
        mWidth = 0;
        mPosX = 0;
        mPosY = 0;
        mAdCustomPlatform = null;
    }

    @NonNull
    public static AdParam Create() {
        AdParam result = ObjectPoolRegistry.acquire(AdParam.class);
        // A pooled instance may still hold the previous request's values, so it is reset before
        // use.
        result.clear();
        return result;
    }

    public void Recycle() {
        ObjectPoolRegistry.release(this);
    }

    @NonNull
    public AdParam cloneAdParam() {
        // No clear is needed here because all twelve fields are overwritten below; the placement
        // and platform strings are shared by reference.
        AdParam result = ObjectPoolRegistry.acquire(AdParam.class);

        result.mType = this.mType;
        result.mCpPlaceId = this.mCpPlaceId;
        result.mIdx = this.mIdx;
        result.mValue = this.mValue;
        result.mRoundCount = this.mRoundCount;
        result.mStage = this.mStage;
        result.mGameCount = this.mGameCount;
        result.mHeight = this.mHeight;
        result.mWidth = this.mWidth;
        result.mPosX = this.mPosX;
        result.mPosY = this.mPosY;
        result.mAdCustomPlatform = this.mAdCustomPlatform;

        return result;
    }

}
