// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package observe;

import events.Event;

public interface ResultObserver {
    void onComplete();

    void onEvent(Event event);

    void onError(Throwable error);

    void onSuccess(Object value);
}
