package com.alranix.crushSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util3.SpUtils;
import locationres.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void whereNoNoticeIsNeededTheLaunchGoesStraightToTheGame() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(null, launch.findViewById(ViewIds.btnAccept));
        assertEquals(AppActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
        assertFalse(SpUtils.getBoolean("LocationAccept"));
    }
}
