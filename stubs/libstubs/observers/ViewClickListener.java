// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package observers;

public interface ViewClickListener {
    void onComplete();
    void onError(Throwable error);
    void onSuccess(Object value);
}
