// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal (error reporter); bodies return defaults.)
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbuh {
    public static zzbuh zza(Context context) {
        return new zzbuh();
    }

    public void zzh(Throwable error, String label) {
    }
}
