// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package pings;

import android.util.Pair;

public final class EventPinger {
    public static void ping(Object reporter, String event, Pair... params) {}
}
