// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package viewstate;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static WeakHashMap views = new WeakHashMap();
}
