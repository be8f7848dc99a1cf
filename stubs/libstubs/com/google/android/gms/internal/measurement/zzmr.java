// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement internal (parse error); bodies return defaults.)
package com.google.android.gms.internal.measurement;

public class zzmr extends RuntimeException {
}
