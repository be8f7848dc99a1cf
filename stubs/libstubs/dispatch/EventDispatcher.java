// Stand-in name for a library internal that RatePrefs's and LegacyHelper's merged library code references; never called by the app.
package dispatch;

import events.Event;
import observers.Wrapper;

public final class EventDispatcher {
    public static void dispatch(Wrapper wrapper, Event event) {
    }

    public static void setOnce(Object subscriber, Event event) {
    }
}
