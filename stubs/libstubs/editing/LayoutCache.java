// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package editing;

public class LayoutCache extends android.text.Editable.Factory {
    public static LayoutCache instance;
    public static final Object lock = new Object();
    public static Class changeWatcherClass;
}
