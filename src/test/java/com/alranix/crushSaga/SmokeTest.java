package com.alranix.crushSaga;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        ShadowLog.stream = System.out;
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("NEXT: " + next);
        AppActivity app = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); }
        System.out.println("DONE");
    }
}
