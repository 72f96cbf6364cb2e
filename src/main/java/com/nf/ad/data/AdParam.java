package com.nf.ad.data;

import androidx.annotation.NonNull;

import com.nf.model.ModelBase;

import app.pool.ObjectPoolRegistry;

import serial.FieldName;

public class AdParam extends ModelBase {

    @FieldName(name = "mType")
    public int mType;
    @FieldName(name = "mCpPlaceId")
    public String mCpPlaceId;
    @FieldName(name = "mIdx")
    public int mIdx;
    @FieldName(name = "mValue")
    public int mValue;
    @FieldName(name = "mRoundCount")
    public int mRoundCount;
    @FieldName(name = "mStage")
    public int mStage;
    @FieldName(name = "mGameCount")
    public int mGameCount;
    @FieldName(name = "mHeight")
    public int mHeight;
    @FieldName(name = "mWidth")
    public int mWidth;
    @FieldName(name = "mPosX")
    public int mPosX;
    @FieldName(name = "mPosY")
    public int mPosY;
    @FieldName(name = "mAdCustomPlatform")
    public String mAdCustomPlatform;

    public AdParam() {

    }

    @Override
    public void clear() {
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
        // Pooled instances are cleared before reuse. Unlike AdInfo.Create, there is no fallback
        // for a null pool result.
        result.clear();
        return result;
    }

    public void Recycle() {
        // After release the instance belongs to the pool and must not be used by the caller.
        ObjectPoolRegistry.release(this);
    }

    @NonNull
    public AdParam cloneAdParam() {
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
