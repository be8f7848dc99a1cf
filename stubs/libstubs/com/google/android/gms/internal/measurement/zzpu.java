// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package com.google.android.gms.internal.measurement;

public final class zzpu {
    public static boolean zzc() { return false; }
}
