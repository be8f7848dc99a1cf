// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package actions;

public interface ActionListener {
    void onCompleted(boolean enabled);
}
