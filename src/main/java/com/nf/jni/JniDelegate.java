/*
 * Base type for one process-wide delegate that JniService calls before or after its own handling.
 * Abstract methods must be implemented; the rest do nothing or return an empty string. setDelegate
 * on any instance replaces the static delegate, and getDelegate returns null until one is set.
 */
package com.nf.jni;

import com.nf.util.NFBundle;

public abstract class JniDelegate {
    /**
     * When true, JniService sends both showAd overloads here instead of to the ad manager.
     */
    public boolean IsShowAdCustomize = false;
    //广告控制
    static JniDelegate m_delegate = null;

    public abstract void showAD(int priority, String key);
    public abstract void showAD(int priority, String key,int type,int duration);
    public void InitSdk(int priority){};
    public abstract void toPay(int payType, int paycount);

    public void customMethod(String methodName, String params){}
    public String customMethodByString(String methodName, String params){
        return "";
    }

    public void customMethod(String methodName, String params,String param2){}
    public String customMethodByString(String methodName, String params, String params2){
        return "";
    }

    public void UnitySendMessage(String key1, String key2, String params){}
    public String getLeaderBoardId(int index){
        return "";
    }

    public void onEventCount(String eventName, NFBundle params){}

    public void setDelegate(JniDelegate delegate) {
        m_delegate = delegate;
    }

    public static JniDelegate getDelegate() {
        return m_delegate;
    }


}
