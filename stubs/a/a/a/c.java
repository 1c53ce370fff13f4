/*
 * Stand-in for a.a.a.c, the shrunk name under which the app was built against greenrobot EventBus
 * 2.x (de.greenrobot.event.EventBus, served as de.greenrobot:eventbus:2.4.0). It hands every call
 * on to EventBus.getDefault(), so an event posted under this name reaches the subscribers
 * registered under the other and the other way round.
 */
package a.a.a;

import de.greenrobot.event.EventBus;

public final class c {

    private static final c instance = new c();

    private c() {
    }

    /** EventBus.getDefault(). */
    public static c a() {
        return instance;
    }

    /** EventBus.register(Object): subscribes the object's onEvent* methods. */
    public final void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** EventBus.unregister(Object). */
    public final void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** EventBus.post(Object). */
    public final void c(Object event) {
        EventBus.getDefault().post(event);
    }
}
