// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal (rewarded interstitial loader); bodies return defaults.)
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbxj {
    public zzbxj(Context context, String adUnitId) {
    }

    public void zza(Object request, Object callback) {
    }
}
