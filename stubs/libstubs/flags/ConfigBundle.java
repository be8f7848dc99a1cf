// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package flags;

public class ConfigBundle {
    public ConfigBundle(boolean a, boolean b, boolean c) {}
}
