package com.nf.ad.data;

/**
 * A remote ad rule with its show count and the time of its last show.
 */
public class AdObject {
    public AdConfigData mAdConfigData;
    public int mCount;
    public long mLastTime;
}
