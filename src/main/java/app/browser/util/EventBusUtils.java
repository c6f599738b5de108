/*
 * Registers a subscriber on the default EventBus only when it isn't already registered, because
 * registering the same object twice throws.
 */
package app.browser.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
