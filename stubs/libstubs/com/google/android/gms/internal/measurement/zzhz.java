// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement internal (event list builder); bodies return defaults.)
package com.google.android.gms.internal.measurement;

public class zzhz {
    public int zzb() {
        return 0;
    }

    public zzic zzc(int index) {
        return new zzic();
    }

    public void zzd(int index, zzic item) {
    }

    public Object zzbc() {
        return new zzib();
    }
}
