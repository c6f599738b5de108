/*
 * Posts any event to greenrobot's default bus, delivering it to that bus's subscribers.
 */
package app.ads;

public class EventBus {
    public static void sendEvent(Event event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
