// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package sheets;

import android.content.Context;

public class SheetController {
    public Object behavior;
    public boolean handleGestureInsets;
    public static void clearPending(Context context) {}
}
