/*
 * Exposes an ad unit's protected loaded flag, status and place id to tests in other packages; it
 * sits in com.nf.ad.base so it can read those fields, and its private constructor keeps it from
 * being instantiated.
 */
package com.nf.ad.base;

import com.nf.ad.AdsStatus;

/**
 * Reads an ad unit's protected state for tests.
 */
public final class AdInterfaceState {
    private AdInterfaceState() {
    }

    public static boolean loaded(AdInterface unit) {
        return unit.mIsLoaded;
    }

    public static AdsStatus status(AdInterface unit) {
        return unit.mAdStatus;
    }

    public static String placeId(AdInterface unit) {
        return unit.mPlaceId;
    }
}
