// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement internal (result receiver); bodies return defaults.)
package com.google.android.gms.internal.measurement;

public class zzcu {
}
