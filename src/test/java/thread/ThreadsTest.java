/*
 * Checks that ThreadPoolManager runs a submitted task on a thread whose name starts with the task
 * name. It also checks that ServiceHub's handler delivers a delayed message to the callback given
 * to initialize only after the delay, and that a message removed before it is due never arrives.
 */
package thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import hub.ServiceHub;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class ThreadsTest {

    @Test
    public void thePoolRunsTasksUnderTheirName() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> name = new AtomicReference<>();
        ThreadPoolManager.submit("unit test task", () -> {
            name.set(Thread.currentThread().getName());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Only the name and the opening parenthesis are fixed; what follows is not checked.
        assertTrue(name.get().startsWith("unit test task("));
    }

    @Test
    public void theHubHandlerDeliversDelayedMessagesToTheHostActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> seen = new ArrayList<>();
        ServiceHub.getAppManager().initialize(activity, (Message msg) -> seen.add(msg.what), null);

        ServiceHub.getHandler().sendEmptyMessageDelayed(4242, 500L);
        // The 500 ms message is still pending after 300 ms of looper time and has been delivered
        // by 600 ms.
        Idle.settle(Duration.ofMillis(300));
        assertFalse(seen.contains(4242));
        Idle.settle(Duration.ofMillis(300));
        assertTrue(seen.contains(4242));

        ServiceHub.getHandlerManager().sendEmptyMessageDelayed(4343, 100L);
        ServiceHub.getHandlerManager().removeMainMessages(4343);
        Idle.settle(Duration.ofMillis(300));
        // Only 4242 arrived, because 4343 was removed before its 100 ms delay ran out.
        assertEquals(1, seen.stream().filter(w -> w == 4242 || w == 4343).count());
    }
}
