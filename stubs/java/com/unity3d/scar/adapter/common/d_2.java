/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package com.unity3d.scar.adapter.common;

/**
 * Where the adapter reports its errors; the host hands it in.
 */
public interface d_2 {
    void handleError(b_2 error);
}
