/*
 * Checks that VideoRendererListener.EventDispatcher delivers each event to its listener, in order,
 * on the thread of the handler it was given. It also checks that a dispatcher built without a
 * handler or listener takes an event without throwing. Finally it checks that a VideoSize survives
 * a round trip through a bundle and that an empty bundle reads back as UNSET.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import decoder.DecoderCounters;

@RunWith(RobolectricTestRunner.class)
public class VideoRendererListenerTest {

    @Test
    public void eachEventIsDeliveredOnTheHandlersThread() {
        HandlerThread thread = new HandlerThread("video");
        thread.start();
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        VideoRendererListener listener = (VideoRendererListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {VideoRendererListener.class}, (proxy, method, args) -> {
                    // A call on any other thread is recorded with a marker, which makes the list
                    // comparison below fail.
                    heard.add(method.getName() + (Thread.currentThread() == thread ? "" : " on the wrong thread"));
                    return null;
                });
        VideoRendererListener.EventDispatcher dispatcher = new VideoRendererListener.EventDispatcher(new Handler(thread.getLooper()), listener);

        dispatcher.videoEnabled(new DecoderCounters());
        dispatcher.droppedFrames(3, 50);
        dispatcher.videoSizeChanged(new VideoSize(720, 1280));
        dispatcher.videoDisabled(new DecoderCounters());
        // Waits until the video thread has handled everything posted so far.
        shadowOf(thread.getLooper()).idle();
        assertEquals(List.of("onVideoEnabled", "onDroppedFrames", "onVideoSizeChanged", "onVideoDisabled"), heard);

        // Nothing is asserted here; the call only has to return without an exception.
        new VideoRendererListener.EventDispatcher(null, null).droppedFrames(1, 1);
        thread.quit();
    }

    @Test
    public void aVideoSizeSurvivesABundleRoundTrip() {
        VideoSize size = new VideoSize(1920, 1080, 90, 1.5f);
        assertEquals(size, VideoSize.CREATOR.fromBundle(size.toBundle()));
        assertTrue(VideoSize.CREATOR.fromBundle(new android.os.Bundle()).equals(VideoSize.UNSET));
    }
}
