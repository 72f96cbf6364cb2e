/*
 * Checks SubscriptionHolder closing what it holds, and the counts RefCounter reports after
 * acquires and releases.
 */
package subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsTest {

    @Test
    public void aHolderClosesWhatItHoldsAndACounterCountsAcquires() {
        List<String> closed = new ArrayList<>();
        SubscriptionHolder holder = new SubscriptionHolder();
        holder.add(() -> closed.add("score"));
        // A null is skipped, so three adds leave two entries.
        holder.add(null);
        holder.add(() -> closed.add("lives"));
        assertEquals(2, holder.getSubscriptions().size());
        // clear closes in insertion order and empties the holder; the later release closes what
        // was added afterwards.
        holder.clear();
        assertEquals(List.of("score", "lives"), closed);
        assertTrue(holder.getSubscriptions().isEmpty());
        holder.add(() -> closed.add("coins"));
        holder.release();
        assertEquals("coins", closed.get(2));

        RefCounter counter = new RefCounter("banner");
        counter.acquire();
        counter.acquire();
        counter.release();
        // Two acquires and one release read 1. Two more releases still read 1, so extra releases
        // don't push the count below it.
        assertEquals(1, counter.getTotalCount());
        counter.release();
        counter.release();
        assertEquals(1, counter.getTotalCount());
        assertEquals("banner", counter.getOwner());
    }
}
