/*
 * Sends calls from Java into the Cocos JavaScript side. Each call formats a JS statement and
 * evaluates it through Cocos2dxJavascriptJavaBridge on the GL thread. A lazily created singleton
 * holds the activity given to Init, which must run before any send; without it, most methods log
 * an exception and drop the call. String payloads are escaped and quoted into a call on
 * PlatformMgr or on a named object. Ad and pay events first flatten their data into '#'-separated
 * strings or AdInfo.toJSString(). Several wrappers post to the GL thread and then call
 * JniJavaToJs, which posts again, so evaluation happens one queue turn later.
 */
package com.nf.service;

import app.util.Logger;

import com.nf.ad.data.AdInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavaToJsService
{
    /**
     * Created on the first getInstance call and shared by every caller; nothing resets it.
     */
    private static JavaToJsService instance;
    private Cocos2dxActivity appActivity;
    
    public JavaToJsService() {
        this.appActivity = null;
    }
    
    public static JavaToJsService getInstance() {
        if (JavaToJsService.instance == null) {
            JavaToJsService.instance = new JavaToJsService();
        }
        return JavaToJsService.instance;
    }
    
    public void Init(final Cocos2dxActivity cocosActivity) {
        this.appActivity = cocosActivity;
    }
    
    /**
     * Makes text safe to place between double quotes in a JS string literal. For example, a"b
     * followed by a newline becomes a\"b\n with a literal backslash. Single quotes are left as
     * they are because the callers always wrap the result in double quotes.
     */
    private static String escapeJsString(final String value) {
        if (value == null) {
            // Null becomes the text null inside the quotes, so JS receives the string "null"
            // rather than a null value.
            return "null";
        }
        final StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    }
                    else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
    
    public void JniJavaToJs(final String callFunc, final String msg) {
        Logger.debugTagged("JavaToJsService", "JniJavaToJs");
        if (this.appActivity != null) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // callFunc is inserted unescaped and must be a valid member name. For example,
                    // onPause with an empty msg evaluates PlatformMgr.onPause("");.
                    final String callFuncStr = String.format("PlatformMgr.%s(\"%s\");", callFunc, escapeJsString(msg));
                    Logger.debugTagged("JavaToJsService", callFuncStr);
                    Cocos2dxJavascriptJavaBridge.evalString(callFuncStr);
                }
            });
        }
        else {
            Logger.logException("nf_common", new Exception("JniJavaToJs this.appActivity is null"));
        }
    }
    
    public void JniJavaToJs(final String className, final String callFunc, final String msg) {
        Logger.debugTagged("JavaToJsService", "JniJavaToJs");
        if (this.appActivity != null) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Both className and callFunc go in raw. enterForeground produces
                    // NFPlatformMgr.EnterForeground("");.
                    final String callFuncStr = String.format("%s.%s(\"%s\");", className, callFunc, escapeJsString(msg));
                    Logger.debugTagged("JavaToJsService", callFuncStr);
                    Cocos2dxJavascriptJavaBridge.evalString(callFuncStr);
                }
            });
        }
        else {
            Logger.logException("nf_common", new Exception("JniJavaToJs 2 this.appActivity is null"));
        }
    }
    
    public void JniJavaToJsWithArgs(final String callFunc, final String args) {
        Logger.debugTagged("JavaToJsService", "JniJavaToJsWithArgs");
        if (this.appActivity != null) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // args is neither quoted nor escaped, so it must already be JS argument text.
                    // For example, args 1,"x" gives PlatformMgr.f(1,"x");.
                    final String callFuncStr = String.format("PlatformMgr.%s(%s);", callFunc, args);
                    Logger.debugTagged("JavaToJsService", callFuncStr);
                    Cocos2dxJavascriptJavaBridge.evalString(callFuncStr);
                }
            });
        }
        else {
            Logger.logException("nf_common", new Exception("JniJavaToJs this.appActivity is null"));
        }
    }
    
    public void AdStatusListen(final int placeIndex, final int status, final String placeId, final String oidKw, final String errCode, final String errMsg) {
        // Fields are joined with '#', so (2, 1, "p1", "k", "", "") becomes 2#1#p1#k##. A null
        // String prints as null, and fields must contain no '#' for the JS-side split to line up.
        final String strTmp = String.format("%d#%d#%s#%s#%s#%s", placeIndex, status, placeId, oidKw, errCode, errMsg);
        this.appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JavaToJsService.this.JniJavaToJs("AdStatusListen", strTmp);
            }
        });
    }
    
    public void AdStatusListen(final AdInfo adInfo) {
        // toJSString runs on the caller's thread before posting, so later changes to adInfo are
        // not seen by JS.
        final String strTmp = adInfo.toJSString();
        if (this.appActivity != null) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JavaToJsService.this.JniJavaToJs("AdStatusListen", strTmp);
                }
            });
        }
        else {
            Logger.logException("nf_common", new Exception("OnVideoAdReward old this.appActivity is null"));
        }
    }
    
    @Deprecated
    public void OnVideoAdReward(final int placeIndex, final int status, final String placeId, final String oidKw, final String errCode, final String errMsg) {
        // Same '#' format as the six-argument AdStatusListen, but sent to OnVideoAdReward and
        // guarded by the null check.
        final String strTmp = String.format("%d#%d#%s#%s#%s#%s", placeIndex, status, placeId, oidKw, errCode, errMsg);
        if (this.appActivity != null) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JavaToJsService.this.JniJavaToJs("OnVideoAdReward", strTmp);
                }
            });
        }
        else {
            Logger.logException("nf_common", new Exception("OnVideoAdReward this.appActivity is null"));
        }
    }
    
    public void OnVideoAdReward(final AdInfo adInfo) {
        final String strTmp = adInfo.toJSString();
        if (this.appActivity != null) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JavaToJsService.this.JniJavaToJs("OnVideoAdReward", strTmp);
                }
            });
        }
        else {
            Logger.logException("nf_common", new Exception("OnVideoAdReward this.appActivity is null"));
        }
    }
    
    public void OnPayResult(final String platformId, final String oderType, final int status, final String resultMessage) {
        // For example, ("gp", "sub", 1, "ok") sends gp#sub#1#ok.
        this.JniJavaToJs("OnPayCallBack", String.format("%s#%s#%d#%s", platformId, oderType, status, resultMessage));
    }
    
    public void OnPayFail() {
        // Failure reuses OnPayCallBack with an empty payload, which JS has to tell apart from the
        // '#'-joined result string.
        this.JniJavaToJs("OnPayCallBack", "");
    }
    
    public void OnPaySubInfo(final String oldSignData) {
        this.JniJavaToJs("OnPaySubInfo", oldSignData);
    }
    
    public void SendSkuDetails(final String skuDetails) {
        this.JniJavaToJs("OnSkuDetails", skuDetails);
    }
    
    public void SendSkuSubsDetails(final String skuSubsDetails) {
        this.JniJavaToJs("OnSkuSubsDetails", skuSubsDetails);
    }
    
    public void onPause() {
        this.JniJavaToJs("onPause", "");
    }
    
    public void onResume() {
        this.JniJavaToJs("onResume", "");
    }
    
    public void enterForeground() {
        if (this.appActivity != null) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JavaToJsService.this.JniJavaToJs("NFPlatformMgr", "EnterForeground", "");
                }
            });
        }
        else {
            Logger.logException("nf_common", new Exception("enterForeground this.appActivity is null"));
        }
    }
    
    /**
     * pauseStatus reaches JS as a quoted string unchanged, while the native route in
     * PushJniService parses it to an int.
     */
    public void simulateBackgroundAction(final String pauseStatus) {
        if (this.appActivity != null) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JavaToJsService.this.JniJavaToJs("NFPlatformMgr", "SimulateBackgroundAction", pauseStatus);
                }
            });
        }
        else {
            Logger.logException("nf_common", new Exception("SimulateBackgroundAction this.appActivity is null"));
        }
    }
}
