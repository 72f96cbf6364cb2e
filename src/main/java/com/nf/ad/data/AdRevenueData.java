/*
 * Pooled holder for one ad revenue report, covering the ad's platform, format, network, unit,
 * placement and revenue, plus a micro-unit amount and its currency. Create takes an instance from
 * the pool and clears it; Recycle returns it.
 */
package com.nf.ad.data;

import androidx.annotation.NonNull;

import app.pool.ObjectPoolRegistry;

import base.RecyclableBase;

public class AdRevenueData extends RecyclableBase {

    public String eventType;
    public String adPlatform;
    public String adType;
    public String adGroupId;
    public String adFormat;
    public String networkName;
    public String adUnitId;
    public String currency;
    public double revenue;
    public String impressionId;
    public String adPlacementName;
    public String mAdPlaceId;

    public long revenue_micro;
    public String currency_micro;


    public AdRevenueData() {
    }

    @Override
    public void clear() {
        // Each of the fourteen fields is reset, so a reused instance carries nothing over from its
        // last report.
        eventType = null;
        adPlatform = null;
        currency = null;
        revenue = 0;
        adType = null;
        adFormat = null;
        adUnitId = null;
        networkName = null;
        adGroupId = null;
        impressionId = null;
        adPlacementName = null;
        revenue_micro = 0;
        currency_micro = null;
        mAdPlaceId = null;
    }

    @NonNull
    public static AdRevenueData Create() {
        AdRevenueData result = ObjectPoolRegistry.acquire(AdRevenueData.class);
        result.clear();

        return result;
    }

    public void Recycle() {
        ObjectPoolRegistry.release(this);
    }
}
