/*
 * Base for the game activity's delegate. It holds the bound activity weakly, the application and
 * shared flags, and fans each activity lifecycle call out to every adapter registered in
 * ServiceHub's activity service. onPause and onResume first record the new ActivityState and pause
 * or resume the lifecycle service, then call the same method on each adapter. onDestroy destroys
 * the adapters and then empties the adapter map. Activity results are routed to named adapters,
 * and subclasses fill in empty hooks such as handleIntent, onDelayed and onAdShown.
 */
package ad.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.callback.MessageCallback;
import app.callback.ObjectCallback;

import app.util.Logger;

import com.nf.adapter.BaseAdapter2;
import com.nf.adapter.LibraryInfo;


import state.ActivityState;

import app.plugin.AdSourceType;

import hub.ServiceHub;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class ActivityDelegate extends LibraryInfo {
    /**
     * Weak so the delegate does not keep a destroyed activity alive; getActivity returns null once
     * the activity has been collected or before bindActivity runs.
     */
    private WeakReference activityRef;
    protected Application application;
    protected boolean enabled = true;
    protected MessageCallback messageListener;
    protected ObjectCallback config;
    protected boolean resumePending = false;
    /**
     * Set to true by AppLauncher.initialize when the config string lib_ad_int_place_id is
     * non-empty; nothing here resets it.
     */
    protected boolean adPlaceIdPresent = false;
    /**
     * Starts at Resume and is overwritten by onPause, onResume and onStop; onDestroy leaves it
     * unchanged.
     */
    protected ActivityState lifecycleState = ActivityState.Resume;
    protected int counter;
    protected boolean active;
    private boolean ready = false;

    private ObjectCallback resultCallback;

    public boolean isReady() {
        return ready;
    }

    public void onDelayed(long interval) {
    }

    public void handleIntent(Intent intent, int source) {
    }

    public void initLogging() {
        // The logger is turned on, and logVersionName is given the common library's BuildConfig
        // class name, only when show-log is enabled; otherwise logging is switched off explicitly.
        if (Logger.isShowLogEnabled()) {
            Logger.setEnabled(true);
            logVersionName("nf_common", "com.nf.common.lib.BuildConfig");
        } else {
            Logger.setEnabled(false);
        }
    }

    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }

        return null;
    }

    public Application getApplication() {
        return application;
    }

    public void startIntent(Intent intent) {
        launchIntent(intent, false);
    }

    public void launchIntent(Intent intent, boolean isResultBack) {
        // With isResultBack the intent is not started but passed to resultCallback, and it is
        // dropped when no callback is set; otherwise it is started from the bound activity, so
        // bindActivity must have run first.
        if (isResultBack) {
            if (resultCallback != null) {
                resultCallback.onResult(intent);
            }
        } else {
            getActivity().startActivity(intent);
        }
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void onAdShown(boolean adShown) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debugFive("nf_common", "OnActivityResult requestCode:"
                , Logger.formatInt(requestCode), ";resultCode:", Logger.formatInt(resultCode));

        // Only this request code reaches the nf_google_play_core adapter, while the
        // nf_google_play_games adapter below receives every result, this one included.
        if (requestCode == 99007) {
            BaseAdapter2 adapter = ServiceHub.getActivityService().getAdapter("nf_google_play_core");

            if (adapter != null) {
                adapter.onActivityResult(requestCode, resultCode, data);
            }
        }

        BaseAdapter2 adapter = ServiceHub.getActivityService().getAdapter("nf_google_play_games");

        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        try {
            Logger.debug("app onDestroy");

            try {
                // The try wraps the whole loop, so an exception from one adapter skips the
                // adapters after it, while the map is still cleared below and the shutdown is
                // still dispatched.
                for (Map.Entry<String, BaseAdapter2> entry : ServiceHub.getActivityService().getAdapters().entrySet()) {
                    Logger.debugThree("nf_common", "app onDestroy ", entry.getKey());
                    BaseAdapter2 adapter = entry.getValue();
                    adapter.onDestroy();
                }
            } catch (Exception ex) {
                Logger.logException("nf_common", new Exception("activity onDestroy " + ex.getMessage()));
            }

            ServiceHub.getActivityService().getAdapters().clear();

            ServiceHub.getDispatcher().dispatch(AdSourceType.FBCrashlytics, "LogNormal", "activity service onDestroy");
        } catch (Exception ex) {
            Logger.logException("nf_common", ex);
        }
    }

    public void onPause() {
        lifecycleState = ActivityState.Pause;

        ServiceHub.getLifecycleService().pause();

        try {
            for (Map.Entry<String, BaseAdapter2> entry : ServiceHub.getActivityService().getAdapters().entrySet()) {
                Logger.debugThree("nf_common", "app onPause ", entry.getKey());
                BaseAdapter2 adapter = entry.getValue();
                adapter.onPause();
            }
        } catch (Exception ex) {
            Logger.logException("nf_common", new Exception("Activity onPause " + ex.getMessage()));
        }
    }

    public void onResume() {
        lifecycleState = ActivityState.Resume;

        ServiceHub.getLifecycleService().resume();

        try {
            for (Map.Entry<String, BaseAdapter2> entry : ServiceHub.getActivityService().getAdapters().entrySet()) {
                Logger.debugThree("nf_common", "app onResume ", entry.getKey());
                BaseAdapter2 adapter = entry.getValue();
                adapter.onResume();
            }
        } catch (Exception ex) {
            Logger.logException("nf_common", new Exception("Activity onResume " + ex.getMessage()));
        }

        // A resume clears the flag that setWebViewOpen set.
        if (resumePending) {
            resumePending = false;
        }
    }

    public void onStop() {
        lifecycleState = ActivityState.Stop;
    }
}
