/*
 * Stand-in for lib.event.bus.EventHub, a name under which the app posts to greenrobot EventBus 2.x
 * (de.greenrobot.event.EventBus, served as de.greenrobot:eventbus:2.4.0). It hands posts on to
 * EventBus.getDefault(), so they reach the subscribers registered there.
 */
package lib.event.bus;

import de.greenrobot.event.EventBus;

public final class EventHub {

    private static final EventHub instance = new EventHub();

    private EventHub() {
    }

    public static EventHub getDefault() {
        return instance;
    }

    public final void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
