// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package com.google.android.gms.internal.measurement;

public final class zzpc {
    public static boolean zzb() { return false; }
    public static long zzak() { return 0L; }
    public static boolean zzU() { return false; }
    public static boolean zzI() { return false; }
    public static boolean zzV() { return false; }
    public static long zzt() { return 0L; }
    public static long zzp() { return 0L; }
    public static long zzar() { return 0L; }
}
