/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package com.unity3d.scar.adapter.common;

/**
 * What a rewarded ad reports to the host.
 */
public interface h_2 extends i_2 {
    void onUserEarnedReward();
}
