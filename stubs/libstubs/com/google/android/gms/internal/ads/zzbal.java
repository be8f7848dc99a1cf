// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal (app-open loader); bodies return defaults.)
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbal {
    public zzbal(Context context, String adUnitId, Object request, int orientation, Object callback) {
    }

    public void zza() {
    }
}
