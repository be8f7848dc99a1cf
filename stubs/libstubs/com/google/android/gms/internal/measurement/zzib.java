// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement internal (event list); bodies return defaults.)
package com.google.android.gms.internal.measurement;

public class zzib {
    public static Object zzh() {
        return new zzib();
    }

    public byte[] zzcc() {
        return new byte[0];
    }
}
