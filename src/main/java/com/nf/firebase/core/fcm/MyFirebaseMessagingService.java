/*
 * Receives the messaging service's callbacks. A new registration token is logged and handed to
 * storeToken. Each incoming message is logged and then reported to the plugin manager as a
 * FirebaseEvent. Its notification body is logged only when the message carries a notification
 * part, so data-only messages skip that step.
 */
package com.nf.firebase.core.fcm;

import app.util.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nf.util.NFBundle;

import constants.ConfigKeys;

import app.plugin.AdSourceType;

import hub.ServiceHub;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Logger.debugTagged("nf_fcm", "Refreshed token: " + token);
        storeToken(token);
    }

    // The refreshed token is not persisted.
    private void storeToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debugTagged("nf_fcm", "Service From: " + remoteMessage.getFrom());
        Logger.debugTagged("nf_fcm", "Message data payload: " + remoteMessage.getData());

        // The bundle holds fixed constants, not message contents, so every message produces the
        // same event.
        NFBundle params = NFBundle.create(ConfigKeys.FCM_EVENT_KEY, ConfigKeys.FCM_EVENT_VALUE);
        ServiceHub.getPluginManager().invokeWithBundle(AdSourceType.FirebaseEvent, "nf_fcm", params);

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.debugTagged("nf_fcm", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
