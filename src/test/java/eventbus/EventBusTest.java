/*
 * Checks an event bus keyed by event class. subscribe delivers on the publishing thread,
 * subscribeOn hands delivery to the given Executor, and unsubscribe removes one listener for one
 * class.
 */
package eventbus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class EventBusTest {

    @Test
    public void subscribersOfAnEventsClassGetItOnTheirExecutorUntilTheyLeave() {
        EventBus bus = new EventBus();
        List<String> heard = new ArrayList<>();
        List<Runnable> later = new ArrayList<>();
        // This executor only queues tasks, so queued deliveries happen only when the code here
        // runs them.
        Executor queued = later::add;
        EventSubscriber now = event -> heard.add("now " + event);
        bus.subscribe(String.class, now);
        bus.subscribeOn(String.class, queued, event -> heard.add("later " + event));
        bus.subscribe(Integer.class, event -> heard.add("number " + event));

        bus.publish("level up");
        assertEquals(List.of("now level up"), heard);
        later.forEach(Runnable::run);
        assertEquals(List.of("now level up", "later level up"), heard);

        bus.unsubscribe(String.class, now);
        bus.publish("again");
        bus.publish(3);
        // Index 0 holds the already-run "level up" task. Index 1 is the task queued for "again",
        // which now reaches only the queued listener, after the Integer listener has already heard
        // 3.
        later.get(1).run();
        assertEquals(List.of("now level up", "later level up", "number 3", "later again"), heard);
    }
}
