/*
 * Connects Firebase Cloud Messaging to the app's adapter registry, where getInstance lazily
 * creates one module and registers it under "nf_fcm". initialize asks for the notification
 * permission, turns on auto-init, and builds the notification channel on a pool thread. It then
 * fetches the registration token into shared preferences if asked and subscribes to a topic.
 * Incoming intents that carry a message id extra are forwarded as a push event through the service
 * hub.
 */
package app.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nf.adapter.BaseAdapter2;
import com.nf.util.NFBundle;

import constants.ConfigKeys;

import hub.ServiceHub;

import app.plugin.AdSourceType;

import app.util.Logger;

import app.util3.SpUtils;

import thread.ThreadPoolManager;

public class FcmModule extends BaseAdapter2 {
    private static final String TAG = "nf_firebase_cloud_messaging";
    private static FcmModule instance;

    public FcmModule() {
        logVersionName(TAG, "com.nf.firebase.core.fcm.BuildConfig");
    }

    public static void disable() {
        // Runs the same setup as initialize(true) except that no token is fetched; auto-init is
        // still enabled and the topic subscription still made.
        getInstance().initialize(false);
    }

    private void requestNotificationPermission() {
        // The runtime notification permission exists only from Android 13 on, and the request
        // needs a live activity; otherwise nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getActivity() != null) {
            ServiceHub.permissions().request(
                    "android.permission.POST_NOTIFICATIONS",
                    o -> onPermissionResult(o)
            );
        }
    }

    private static void onPermissionResult(Object result) {
    }

    private void createNotificationChannel() {
        // Channels exist only from Android 8 on. Creating a channel whose id already exists leaves
        // the user's settings for it unchanged, so this can run on every initialize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getActivity() != null) {
            String channelId = getActivity().getString(StringResources.default_notification_channel_id);
            String channelName = getActivity().getString(StringResources.default_notification_channel_name);
            NotificationManager nm = getActivity().getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
        }
    }

    public static FcmModule getInstance() {
        // The first call creates and registers the module; later calls return the same object, so
        // registration happens once.
        if (instance == null) {
            instance = new FcmModule();
            ServiceHub.adapters().register("nf_fcm", instance);
        }

        return instance;
    }

    private void createChannels() {
        createNotificationChannel();
    }

    private void subscribeToNews() {
        FirebaseMessaging.getInstance().subscribeToTopic("weather").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                String arg;
                // Only the outcome is logged; a failed subscription is not retried.
                if (task.isSuccessful()) {
                    arg = "Subscribed";
                } else {
                    arg = "Subscribe failed";
                }

                Logger.debugTagged(TAG, arg);
            }
        });
    }

    public void fetchToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure the exception is logged and nothing is stored, so any previously
                // saved token stays in place.
                if (!task.isSuccessful()) {
                    Logger.warn("FirebaseM=" + "Fetching FCM registration token failed" + task.getException());
                    return;
                }

                String result = task.getResult();
                Logger.debugTagged(TAG, "FirebaseM=" + result);
                // Persists the token under FirebaseToken for other code to read.
                SpUtils.putString("FirebaseToken", result);
            }
        });
    }

    public void initialize(boolean enable) {
        requestNotificationPermission();
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FcmModule self = this;
        // Channel creation runs on a pool thread and may still be pending when initialize returns.
        ThreadPoolManager.submit("FirebaseMessaging init", () -> self.createChannels());
        if (enable) {
            fetchToken();
        }

        subscribeToNews();
    }

    @Override
    public void handlePushData(boolean notificationMessage) {
        if (notificationMessage) {
            NFBundle bundle = NFBundle.create(
                    ConfigKeys.PUSH_EVENT_KEY, ConfigKeys.PUSH_EVENT_VALUE
            );

            // Sends the fixed event key and value as a FirebaseEvent from source nf_fcm; a false
            // flag sends nothing.
            ServiceHub.events().dispatch(AdSourceType.FirebaseEvent, "nf_fcm", bundle);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        BaseBundle extras = intent.getExtras();
        // True only when the intent has extras that contain google.message_id; an intent without
        // extras gives false rather than failing.
        boolean bundle = extras != null && extras.containsKey("google.message_id");
        handlePushData(bundle);
    }
}
