// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Play services availability check; bodies return defaults.)
package availability;

import android.content.Context;

public class ServicesChecker {
    public static final ServicesChecker DEFAULT = new ServicesChecker();

    public int check(Context context, int minVersion) {
        return 1;
    }
}
