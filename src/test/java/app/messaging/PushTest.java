/*
 * Checks the FCM module: once started, it creates the game_news notification channel, subscribes
 * to the weather topic and stores the messaging token under FirebaseToken. A message received by
 * the messaging service is logged as a single nf_fcm event with push_event notification_open. A
 * new token passed to the service does not replace the stored one.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Bundle;

import app.util3.SpUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.nf.firebase.core.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import firebase.FirebaseTracker;

import hub.ServiceHub;
import testing.Analytics;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void theModuleSetsUpPushAndMessagesAreLoggedAsThePushEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceHub.getAppManager().bindActivity(activity);
        // FirebaseTracker is started before the module; the nf_fcm event is later read back
        // through Analytics.events().
        FirebaseTracker.start(0, null);

        FcmModule module = FcmModule.getInstance();
        // The module singleton must be the adapter registered under nf_fcm.
        assertSame(module, ServiceHub.getActivityService().getAdapter("nf_fcm"));
        module.initialize(true);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // The channel appears asynchronously, so the test waits until it exists and fails if it
        // never does.
        assertTrue(Idle.until(() -> notifications.getNotificationChannel("game_news") != null));
        NotificationChannel channel = notifications.getNotificationChannel("game_news");
        assertEquals("Game news", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        Idle.settle(Duration.ofMillis(100));
        // Another 100 ms lets the topic subscription and the token fetch finish before they are
        // checked.
        assertTrue(FirebaseMessaging.getInstance().isSubscribed("weather"));
        String token = SpUtils.getString("FirebaseToken");
        // The stored token must equal the token the messaging instance gives.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), token);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("gcm.notification.body", "Come back!");
        // A Bundle with a gcm.notification.body key turns into a message with a notification.
        service.onMessageReceived(new RemoteMessage(data));
        service.onNewToken("next-token");
        List<FirebaseAnalytics.Event> pushes = Analytics.events().stream().filter(e -> e.name.equals("nf_fcm")).collect(Collectors.toList());
        // Exactly one nf_fcm event, with push_event set to notification_open, must come from the
        // received message.
        assertEquals(1, pushes.size());
        assertEquals("notification_open", pushes.get(0).params.getString("push_event"));
        // FirebaseToken still holds the first token after onNewToken was called with next-token.
        assertEquals("the service only logs a new token", token, SpUtils.getString("FirebaseToken"));
    }
}
