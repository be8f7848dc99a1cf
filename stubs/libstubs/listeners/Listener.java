// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package listeners;

public interface Listener {
    void onEvent(entries.CacheEntry entry, com.facebook.t_2 event);
}
