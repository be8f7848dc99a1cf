// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package callbacks;

public interface Callback2 {
    Object provide();
}
