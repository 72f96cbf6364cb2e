/*
 * Checks that StatisticService loads its counters from the StaticBase preferences and writes them
 * back. A CodeVideo of 5 stored beforehand is still 5 after the page event, Init, a resume flag
 * and OnDestory, and CodeInstitival ends at 1. The resume flag passed to OnResumeShowInsAd(true)
 * can be read back from IsResumeShowInsAd.
 */
package com.alranix.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticServiceTest {

    @Test
    public void theCountersAreReadFromAndWrittenBackToStaticBase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("StaticBase", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is stored before the service reads it.
        prefs.edit().putInt("CodeVideo", 5).commit();

        StatisticService statistics = StatisticService.getInstance();
        statistics.PageEvent("GameOverLayer");
        statistics.Init(activity);
        statistics.OnResumeShowInsAd(true);
        // The preference checks come after OnDestory, which writes the counters back to
        // StaticBase.
        statistics.OnDestory();

        assertEquals(5, prefs.getInt("CodeVideo", 0));
        assertEquals(1, prefs.getInt("CodeInstitival", 0));
        assertEquals(true, statistics.IsResumeShowInsAd());
    }
}
