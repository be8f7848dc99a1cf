// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package loader;

import android.content.pm.PackageInfo;

public class PackageInfoProvider {
    public PackageInfo getPackageInfo(int flags, String packageName) {
        return null;
    }
}
