// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package resources;

import android.content.Context;

public final class ResourceUtils {
    public static int getIdentifier(Context context, String name, String type) { return 0; }
}
