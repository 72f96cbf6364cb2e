/*
 * Base adapter with JSON-string entry points for init and for loading banners, interstitials and
 * reward videos; every body here is empty, so subclasses must override them to do anything.
 */
package com.nf.ad;

import androidx.annotation.NonNull;

import com.nf.ad.AdCallback;

import com.nf.adapter.BaseAdapter2;

public class AdAdapter extends BaseAdapter2 {

    /**
     * 加载横幅
     */

    public void loadBanner(String json, @NonNull AdCallback callback) {
    }

    /**
     * 加载插屏
     */

    public void loadInterstitial(String json, @NonNull AdCallback callback) {
    }

    /**
     * 加载激励视频
     */

    public void loadRewardVideo(String json, @NonNull AdCallback callback) {
    }

    /**
     * 初始化
     */

    public void init(String json) {
    }
}
