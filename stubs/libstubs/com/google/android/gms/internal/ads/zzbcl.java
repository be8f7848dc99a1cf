// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package com.google.android.gms.internal.ads;

public class zzbcl {
    public static zzbcc zzjB;
    public static zzbcc zzjC;
    public Object zza(zzbcc flag) { return null; }
}
