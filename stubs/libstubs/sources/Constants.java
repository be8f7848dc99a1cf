// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package sources;

import java.util.List;

public final class Constants {
    public static List flags;
}
