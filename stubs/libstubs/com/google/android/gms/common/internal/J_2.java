// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Play services Preconditions (obfuscated name); bodies return defaults.)
package com.google.android.gms.common.internal;

public final class J_2 {
    public static Object h(Object value) {
        return value;
    }
}
