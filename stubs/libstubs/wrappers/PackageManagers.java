// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package wrappers;

import loader.PackageInfoProvider;

public final class PackageManagers {
    public static PackageInfoProvider get(Object context) {
        return null;
    }
}
