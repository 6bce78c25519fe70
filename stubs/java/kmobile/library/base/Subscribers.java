// Stand-in for the maker's UI library: default EventBus registration of the base classes, only
// for objects that declare @Subscribe methods.
package kmobile.library.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

final class Subscribers {

    private Subscribers() {
    }

    /**
     * Registers subscriber on the default bus when it has @Subscribe methods and is not yet
     * registered. Returns whether this call registered it.
     */
    static boolean register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber) || !hasSubscribeMethods(subscriber.getClass())) {
            return false;
        }
        bus.register(subscriber);
        return true;
    }

    private static boolean hasSubscribeMethods(Class<?> c) {
        for (; c != null && !c.getName().startsWith("android") && !c.getName().startsWith("java"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
