/*
 * Checks under Robolectric that the app's Application subclass is the running application, is
 * handed to the service hub as its app host, finds its config, and can make native calls: a call
 * to PushJniService.appActivityOnCreate() shows up in the recorded native-call text.
 */
package com.alranix.crushSaga;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nf.service.PushJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hub.ServiceHub;
import testing.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theApplicationLoadsTheNativeLibraryTheConfigAndHandsItselfToTheHub() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        assertSame(application, ServiceHub.getAppHost().getApplication());
        assertTrue(ServiceHub.getConfig().findConfig);
        // Native calls made inside this block appear in calls.text() as lines such as the one
        // asserted below, which is why the call and the check both sit inside it.
        try (NativeCalls calls = new NativeCalls()) {
            PushJniService.appActivityOnCreate();
            assertTrue(calls.text(), calls.text().contains("native PushJniService.appActivityOnCreate()"));
        }
    }
}
