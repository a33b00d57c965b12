/*
 * A single shared wrapper around the default EventBus that posts every event as sticky and can
 * drop all stored sticky events.
 */
package core.bus.helper;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    private static final EventBusHelper instance = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return instance;
    }

    public void post(Object event) {
        // Sticky events stay stored after delivery and reach subscribers that register later with
        // sticky = true, until clear removes them.
        EventBus.getDefault().postSticky(event);
    }

    public void clear() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
