/*
 * Holds two integers for rewarded-video and full-screen ads, which Init loads from the private
 * "StaticBase" preferences and OnDestory writes back, plus an in-memory resume-interstitial flag
 * and a page hook reporting game over to ServiceHub's page tracker. Init must run before
 * OnDestory, since both the load and the save reach preferences through the stored activity.
 */
package com.alranix.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import hub.ServiceHub;

public class StatisticService {

    private static StatisticService mStatisticInstance  = null;
    private SharedPreferences mSharePre                 = null;

    private final String StaticBase                     = "StaticBase";
    private final String StaticCodeVideo                = "CodeVideo";      // 激励视频
    private final String StaticCodeInstitival           = "CodeInstitival"; // 全屏广告

    /**
     * Both stay at 1 unless ReadBase finds stored values.
     */
    private int CodeVideo                               = 1;
    private int CodeInstitival                          = 1;

    private Activity appActivity = null;

    /**
     * Kept only in memory and never saved, so it starts false for each new instance.
     */
    private boolean ResumeShowInsAd = false;

    public static StatisticService getInstance() {
        if(mStatisticInstance==null)
            mStatisticInstance = new StatisticService();
        return mStatisticInstance;
    }

    public void Init(Activity context){
        appActivity=context;
        ReadBase();
    }

    public void OnDestory(){
        StornBase();
    }

    private void ReadBase(){
        try {
            mSharePre = appActivity.getSharedPreferences(StaticBase, Context.MODE_PRIVATE);
            if ( mSharePre != null ) {
                CodeVideo           = mSharePre.getInt(StaticCodeVideo, 1);
                CodeInstitival      = mSharePre.getInt(StaticCodeInstitival, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the preferences if ReadBase did not obtain them; commit then writes both values
     * synchronously.
     */
    private void StornBase(){

        if ( mSharePre == null ) {
            mSharePre = appActivity.getSharedPreferences(StaticBase, Context.MODE_PRIVATE);
        }

        if(mSharePre!=null){
            SharedPreferences.Editor mEditor = mSharePre.edit();
            mEditor.putInt(StaticCodeVideo, CodeVideo);
            mEditor.putInt(StaticCodeInstitival, CodeInstitival);
            mEditor.commit();
        }
    }

    // 全屏广告
    public void OnInstertitalEvent(){
    }

    public void OnResumeShowInsAd(boolean state){
        System.out.println(">>> OnResumeShowInsAd " + state);
        ResumeShowInsAd = state;
        return;
    }

    /**
     * Returns early until Init has stored an activity; only GameOverLayer notifies the page
     * tracker.
     */
    public void PageEvent(String key) {
        System.out.println("Crash Block" + key);
        if (appActivity == null ) {
            return;
        }
        if(key.equals("GameOverLayer")){
            ServiceHub.getPageTracker().onGameOver();
        }
    }

    public boolean IsResumeShowInsAd(){
        return ResumeShowInsAd;
    }

}
