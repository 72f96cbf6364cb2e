/*
 * Entry point the game calls to wire its activity into the services. initialize binds the
 * activity, starts the lifecycle service, schedules delayed handler messages and registers a
 * process lifecycle observer, then passes the launch intent to handleIntent. The other setters
 * forward game state to the delegate's flags or to the activity service, and setSplashStatus posts
 * the splash show or hide.
 */
package ad.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.callback.MessageCallback;
import app.callback.ObjectCallback;

import app.util.Logger;
import app.util3.StringUtils;

import com.nf.activity.ActivityLifecycleObserver;

import hub.ServiceHub;

public class AppLauncher extends SplashAdBaseView {
    private static void findConfigErrorLog() {
        ServiceHub.getConfigService().findConfigErrorLog();
    }


    public void initialize(Activity activity, MessageCallback listener, ObjectCallback config) {
        // Must come first: the activity service is given getActivity(), which is null until the
        // activity is bound.
        bindActivity(activity);
        messageListener = listener;
        this.config = config;

        ServiceHub.getActivityService().setActivity(getActivity());
        ServiceHub.getLifecycleService().start();

        // Logging is set up only while the activity service is not yet marked initialized (see
        // setSubSdkInitStarted); a later initialize skips it.
        if (!ServiceHub.getActivityService().isInitialized()) {
            initLogging();
        }

        // Codes 1000, sent after one second, and 6100, sent after three seconds, are codes that
        // MessageActivityDelegate.myHandleMessage maps to a config update and to finishAd; the
        // config error check is posted between them at 1.5 seconds.
        ServiceHub.getHandler().sendEmptyMessageDelayed(1000, 1000L);
        ServiceHub.getHandler().postMainDelayed(AppLauncher::findConfigErrorLog, 1500L);

        ServiceHub.getHandler().sendEmptyMessageDelayed(6100, 3000L);

        if (!StringUtils.isNullOrEmpty(ServiceHub.getConfigService().getOtherString("lib_ad_int_place_id"))) {
            adPlaceIdPresent = true;
        }

        BaseBundle bundle = activity.getIntent().getExtras();
        // Intents with no extras skip the push check. When the extras carry google.message_id,
        // code 6401 is sent after one second, and myHandleMessage maps that code to handlePushData
        // on the nf_fcm adapter.
        if (bundle != null) {
            // started from a push notification
            if (bundle.containsKey("google.message_id")) {
                ServiceHub.getHandler().sendEmptyMessageDelayed(6401, 1000L);
            }
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ActivityLifecycleObserver());

        handleIntent(getActivity().getIntent(), 1);
    }

    /**
     * Shows or hides the splash image over the game view.
     */
    public void setSplashStatus(boolean show) {
        if (show) {
            postShowSplashImage();
        } else {
            postHideSplash();
        }
    }

    /**
     * While a page opened from the game is in front, coming back must not count as a return
     * from the background, the same as a link opened by openUrlSafely.
     */
    public void setWebViewOpen(boolean open) {
        this.resumePending = open;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSubSdkInitStarted(boolean started) {
        ServiceHub.getActivityService().setInitialized(started);
    }

    public void setAdShowing(boolean showing) {
        ServiceHub.getActivityService().setShowingAd(showing);
    }

    public void releaseLock(int lock) {
        Logger.debugThree("nf_common", "releaseLock ", Logger.formatInt(lock));
    }

    @Override
    public void handleIntent(Intent intent, int source) {
        super.handleIntent(intent, source);
        try {
            Logger.debugTagged("nf_common", " handleIntent: ");

            Uri uri;
            String action;
            String intentScheme = intent.getScheme();
            // Only intents with a scheme are inspected, and only those with a data URI are logged;
            // nothing is stored, and any exception is caught and logged.
            if (intentScheme != null) {
                action = intent.getAction();
                uri = intent.getData();
                if (uri != null) {
                    Logger.debugThree("nf_common", "scheme: ", uri.getScheme());
                    Logger.debugThree("nf_common", "host: ", uri.getHost());
                    Logger.debugThree("nf_common", "path: ", uri.getPath());

                    Logger.debugThree("nf_common", "queryString: ", uri.getQuery());
                    Logger.debugThree("nf_common", "queryParameter: ", uri.getQueryParameter("param"));

                    uri.getQuery();
                }
            }
        } catch (Exception ex) {
            Logger.logException("nf_common", ex);
        }
    }
}
