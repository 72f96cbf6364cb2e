/*
 * Ad modules extend this class and override only the calls they serve, addressed either by type
 * and source or by an AdParam config. A check a module does not override answers false.
 */
package com.nf.ad.base;

import com.nf.ad.data.AdParam;
import com.nf.adapter.BaseAdapter2;

/**
 * The ad calls a module offers; each does nothing until a module overrides it.
 */
public abstract class AdSimpleBase extends BaseAdapter2 {

    public boolean checkAD(int adType, String source) {
        return false;
    }

    public boolean checkAD(int adType) {
        // Delegates with an empty source, so a module that overrides the two-argument checkAD
        // answers both forms.
        return checkAD(adType, "");
    }

    public boolean checkConfigAd(AdParam adParam) {
        return false;
    }

    public void showAd(int adType, String source) {
    }

    public void showAd(AdParam adParam) {
    }

    public void showConfigAd(AdParam adParam) {
    }

    public void closeAd(int adType) {
    }

    public void closeConfigAd(AdParam adParam) {
    }

    public void onLoadAD(int adType, String source) {
    }

    public void onLoadConfigAd(AdParam adParam) {
    }
}
