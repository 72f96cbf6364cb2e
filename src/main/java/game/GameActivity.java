/*
 * Base activity that drives game startup. onCreate binds the native service to this activity,
 * resets the splash image, and starts Firebase remote config, whose non-empty result is pushed to
 * native code on the GL thread. It then submits SDK initialization to the thread pool and notifies
 * native code. initAndroidData schedules a delayed message that handleMessage turns into the
 * deferred init sequence. A static instance, set in onCreate and cleared in onDestroy, is shared
 * with the background SDK init task. Each time the window gains focus, subclasses are notified
 * through onWindowReady.
 */
package game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.nf.model.NFList;
import com.nf.service.PushJniService;
import com.alranix.service.JniService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import base.ActivityProvider;
import deferred.DeferredInit;
import firebase.FirebaseTracker;
import hub.ServiceHub;
import app.callback.ListCallback;
import res.DrawableIds;
import res.XmlIds;
import app.plugin.AdSourceType;
import sdkinit.SdkInitializer;
import thread.ThreadPoolManager;

public abstract class GameActivity extends ActivityProvider {
    /**
     * Static reference read by the SDK init runnable; it is only valid between onCreate and
     * onDestroy.
     */
    private static GameActivity instance;
    public boolean active = true;

    @Override
    protected void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // delayed message posted by initAndroidData
        if (msg.what == 6400) {
            // prepare is called before start, in the same message, so both run on the handler's
            // thread.
            DeferredInit.prepare();
            DeferredInit.start();
        }
    }

    public void initAndroidData() {

        System.out.println(">>> launch initAndroidData");
        Log.v("imageLoaded", " imageLoaded > initAndroidData");

        // The code 6400 must match the check in handleMessage; deferred init therefore begins
        // about one second after this call rather than during it.
        ServiceHub.getHandler().sendEmptyMessageDelayed(6400, 1000L);

    }

    public void onLaunchStep(int step) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("imageLoaded", " imageLoaded > onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // request codes used by the Facebook login and share flows
        if (requestCode == 64207
                || requestCode == 64206
                || requestCode == 64208) {
            // The same result is forwarded to both the login and share adapters; neither call
            // checks which of the three codes arrived.
            ServiceHub.getSdkManager().invoke(AdSourceType.Facebook_Login, "ActivityResult", requestCode, resultCode, data);
            ServiceHub.getSdkManager().invoke(AdSourceType.Facebook_Share, "ActivityResult", requestCode, resultCode, data);
        }

    }

    @Override
    public void onAttachedToWindow() {
        getWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The native service is initialized with this activity before instance is assigned and
        // before initData runs.
        JniService.getInstance().init(this);
        // Set before the thread pool task is submitted, because that task passes instance to the
        // SDK initializer.
        instance = this;

        ServiceHub.getAppManager().resetSplashImage(DrawableIds.ic_splash_page);

        JniService.initData();


        FirebaseTracker.start(XmlIds.remote_config_defaults, new ListCallback() {
            @Override
            public void onList(NFList nfList) {
                try {
                    boolean isGameInit = com.nf.jni.JniService.InitGameFished;
                    // A null or empty config list is ignored, so native code only receives a push
                    // when there are actual values.
                    if (nfList != null && !nfList.mValue.isEmpty()) {
                        String mapJson = nfList.toString();
                        // The JSON string is captured here and handed to native code on the GL
                        // thread rather than on the callback's thread.
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                PushJniService.pushFirebaseRemoteConfig(mapJson);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // SDK initialization runs off the main thread, so onCreate returns without waiting for it.
        ThreadPoolManager.submit("init sdk", new Runnable() {
            @Override
            public void run() {
                SdkInitializer.getInstance().init(instance,true);
            }
        });

        PushJniService.appActivityOnCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SDK teardown happens before the thread pool is destroyed and before instance is cleared.
        ServiceHub.getSdkManager().destroy();
        ThreadPoolManager.destroy();
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, which returns true and suppresses the default back
        // handling; it only moves focus to the GL surface view when a context activity exists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Cocos2dxActivity act = (Cocos2dxActivity) Cocos2dxActivity.getContext();
            if (act != null) {
                act.getGLSurfaceView().requestFocus();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onPause() {
        Log.v("imageLoaded", " imageLoaded > onResume");
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Subclasses must implement this; it may be called many times, once per focus gain.
     */
    @Override
    public abstract void onWindowReady();

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.v("imageLoaded", " imageLoaded > onWindowFocusChanged" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Losing focus does nothing; only gaining focus triggers onWindowReady.
        if (hasFocus) {
            onWindowReady();
        }
    }
}
