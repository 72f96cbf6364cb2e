package events;

import com.nf.event.NFEvent;

/**
 * A module registered with the plugin manager under an AdSourceType; dispatched actions arrive
 * here.
 */
public interface AdLifecycle {
    void onEventAction(NFEvent event);

    default Object getEventResult(NFEvent event) {
        return null;
    }
}
