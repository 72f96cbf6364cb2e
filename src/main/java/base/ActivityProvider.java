package base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import ad.view.AppLauncher;

import com.nf.adapter.BaseAdapter2;
import com.nf.service.JavaToJsService;
import com.nf.service.PushJniService;

import hub.ServiceHub;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of the game activity. Its start hands the activity to the app host, which routes the hub
 * handler's messages back to handleMessage, lays the splash view over the game view, and
 * registers the native and JS bridges. Lifecycle, results and permission answers go on to the
 * host; new intents go on to the registered adapters.
 */
public abstract class ActivityProvider extends Cocos2dxActivity {
    protected boolean m_isOnPremission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLauncher host = ServiceHub.getAppManager();
        host.initialize(this, this::handleMessage, null);
        host.initSplashView();
        new PushJniService().init(this);
        JavaToJsService.getInstance().Init(this);
    }

    /**
     * Messages of the hub handler that the host does not consume itself.
     */
    protected void handleMessage(Message msg) {
    }

    public abstract void onWindowReady();

    /**
     * The game has finished launching, so the splash image goes.
     */
    public void onLaunchFinished() {
        ServiceHub.getSplashView().postHideSplash();
    }

    /**
     * The host resumes after the fragments', and so the process lifecycle's, resume: a link the
     * host opened is still pending when the time spent away is counted.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        ServiceHub.getAppManager().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ServiceHub.getAppManager().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ServiceHub.getAppManager().onStop();
    }

    @Override
    protected void onDestroy() {
        ServiceHub.getAppManager().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (BaseAdapter2 adapter : ServiceHub.getActivityService().getAdapters().values()) {
            adapter.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ServiceHub.getAppManager().onActivityResult(requestCode, resultCode, data);
        if (requestCode == ServiceHub.SHARE_PICK_REQUEST) {
            ServiceHub.getShareManager().getUriCallback().onUri(data == null ? null : data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ServiceHub.permissions().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
