/*
 * Drives the JNI-facing info, policy and plugin calls against a started game and checks what each
 * returns or triggers. It covers app and device info, a stored setting, string-answering custom
 * methods, and custom methods whose effect shows on screen or in user status. Facebook login and
 * share calls become hub events whose order is checked, and a text share ends in a chooser intent.
 * Order matters: the empty answer is checked before Game.start(), and the install id is read
 * before the application's onCreate runs again.
 */
package com.alranix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.plugin.AdSourceType;
import app.res2.ViewIds;
import app.util3.DeviceUtils;
import app.util3.SpUtils;

import com.nf.event.NFEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hub.ServiceHub;
import share.ShareAdapter;
import testing.Game;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class JniInfoTest {

    @Test
    public void nativeInfoPolicyAndPluginCallsAnswerFromTheApp() throws Exception {
        // Before Game.start() there is no delegate, so customMethodByString answers the empty
        // string even for an unknown method name.
        assertEquals("no delegate yet", "", com.nf.jni.JniService.customMethodByString("NoSuchMethod", ""));
        Game.start();
        Activity activity = Game.activity();
        List<String> facebook = new ArrayList<>();
        // Each handler records the event action, and share events also record their first string,
        // so the whole sequence of Facebook events can be compared in one list at the end.
        ServiceHub.getInstance().register(AdSourceType.Facebook_Login, (NFEvent e) -> facebook.add("login:" + e.mEventAction));
        ServiceHub.getInstance().register(AdSourceType.Facebook_Share, (NFEvent e) -> facebook.add("share:" + e.mEventAction + ":" + e.getString(0)));

        assertEquals("1.0.0", JniService.getVersionName());
        assertEquals(1, JniService.getVersionCode());
        assertEquals("GP", JniService.getChannelName());
        assertEquals("en", JniService.getLanguage());
        assertEquals(1, JniService.getLanguageIdx());
        // Setting the active network to null makes GetNetwork answer "none".
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("none", JniService.GetNetwork());
        String uuid = JniService.getUUID();
        assertEquals("an unset android_id falls back to the install's id", uuid, JniService.getAndroidId());
        // getUUID, getAndroidId and getMyDeviceId all give the same non-empty id here.
        assertEquals(uuid, JniService.getMyDeviceId());
        assertFalse(uuid.isEmpty());
        // Clearing DeviceUtils.fallbackId and then running the application's onCreate again checks
        // that the id read next does not depend on that field still being set.
        DeviceUtils.fallbackId = "";
        ServiceHub.application().onCreate(activity.getApplication(), "block_puzzle_guardian_mi_ga_assets.json");
        assertEquals("one id per install, kept through a restart", uuid, JniService.getUUID());
        SpUtils.putInt("Music", 1);
        assertEquals(1, JniService.getSettingValue("Music"));
        assertFalse(com.nf.jni.JniService.IsPad());
        assertFalse(com.nf.jni.JniService.isIphoneX());
        assertEquals("1.0.0", com.nf.jni.JniService.customMethodByString("GetAppVersion", ""));
        // GetShareFilePath answers the four-letter string "null" here, not a Java null.
        assertEquals("null", com.nf.jni.JniService.customMethodByString("GetShareFilePath", ""));
        // GetDeviceLevel answers a number as a string, so it is parsed before checking that it is
        // zero or more.
        assertTrue(Integer.parseInt(com.nf.jni.JniService.customMethodByString("GetDeviceLevel", "")) >= 0);
        assertEquals("https://studio.example/privacy.html", com.nf.jni.JniService.customMethodByString("PrivacyPolicy", "privacy"));
        // CheckPermission takes a JSON object naming the permission and answers "false" or "true"
        // as text; nothing in the test grants POST_NOTIFICATIONS.
        assertEquals("false", com.nf.jni.JniService.customMethodByString("CheckPermission", "{\"permission\":\"android.permission.POST_NOTIFICATIONS\"}"));

        // customMethod returns nothing, so its effect is read from the view tree after the looper
        // settles for 200 ms: the privacy page's title view is on screen.
        com.nf.jni.JniService.customMethod("PrivacyPolicy", "privacy");
        Idle.settle(Duration.ofMillis(200));
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(ViewIds.privacyTitle2)).getText().toString());
        // AdBlocking with "true" sets the hub's user status to ad-removed.
        com.nf.jni.JniService.customMethod("AdBlocking", "true");
        assertTrue(ServiceHub.getUserStatus().isAdRemoved());
        // These three calls have no asserted result; the test only needs them to finish without
        // throwing.
        com.nf.jni.JniService.customMethod("ShowSplashStatus", "false");
        com.nf.jni.JniService.customMethod("checkSubs", "");
        com.nf.jni.JniService.customMethod("GotoReview", "");

        // login and logout come through as Login and Logout on the login handler; share gives a
        // ShareImage event with the title as its first string; shareToFriends fires ShareToFriend
        // on both handlers, so the list ends with five entries.
        JniService.login(1);
        JniService.logout(1);
        JniService.share(1, "Crush", "/tmp/shot.png", "");
        JniService.shareToFriends("app", "secret", "pic", "link");
        assertEquals(List.of("login:Login", "login:Logout", "share:ShareImage:Crush", "login:ShareToFriend", "share:ShareToFriend:app"), facebook);

        // The chooser need not be the first started activity, so the loop skips others until it
        // finds ACTION_CHOOSER; the intent wrapped inside it carries the URL as EXTRA_TEXT with
        // type text/plain.
        ServiceHub.getShareManager().share(activity, ShareAdapter.ShareType.TEXT, "https://studio.example/crush-saga");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://studio.example/crush-saga", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", shared.getType());
    }
}
