// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package observers;

public interface ResultObserver {
    void onSubscribe(events.Event event);
    void onError(Throwable error);
    void onSuccess(Object value);
}
