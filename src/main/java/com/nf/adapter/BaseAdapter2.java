/*
 * Base class for platform adapters, adding init state, a parameter object and lifecycle hooks on
 * top of library info. Every hook here is an empty default for subclasses to override. The
 * activity and application are fetched from the hub host on each call, and
 * initInternalLibraryHasExecution simply runs initActivity.
 */
package com.nf.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson2.JSONObject;

import app.util3.StringUtils;

import hub.ServiceHub;

public abstract class BaseAdapter2 extends LibraryInfo {

    protected boolean isInit = false;
    protected JSONObject mParaObject;
    protected boolean _isDebug;

    protected String mParameterChannel = "";
    private String mParameter = "";

    protected String getParameterChannel() {
        // The suffix is built once and cached: a channel of cn yields _cn, and an empty channel
        // yields a lone underscore. Later changes to mParameterChannel are not picked up.
        if (StringUtils.isEmpty(mParameter))
            mParameter = "_" + mParameterChannel;
        return mParameter;
    }


    public Activity getActivity(){
        return ServiceHub.getHost().getActivity();
    }

    public Application getApplication(){
        return ServiceHub.getHost().getApplication();
    }


    public void myHandleMessage(Message msg) {

    }

    public void initInternalLibraryHasExecution() {
        initActivity();
    }

    public JSONObject paraObject() {
        return mParaObject;
    }

    protected void init() {

    }

    protected void initApplication() {

    }

    protected void initActivity() {

    }

    protected void initSdk() {

    }

    public void onStart() {

    }

    public void handlePushData(boolean editorTest) {

    }

    public void onResume(Bundle extras) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {

    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
