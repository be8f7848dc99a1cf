// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal (signal generator); bodies return defaults.)
package app.ads.tasks;

import binder.BinderStub;

import com.google.android.gms.internal.ads.zzbyy;

public class SignalGenerator {
    public void zzf(BinderStub binder, zzbyy request, Object callback) {
    }
}
