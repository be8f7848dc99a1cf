// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal (signal request); bodies return defaults.)
package com.google.android.gms.internal.ads;

public class zzbyy {
}
