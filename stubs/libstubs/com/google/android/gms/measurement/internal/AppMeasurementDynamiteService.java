// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement internal (measurement service); bodies return defaults.)
package com.google.android.gms.measurement.internal;

import measurement.ReferrerClient;

public class AppMeasurementDynamiteService {
    public ReferrerClient a;
}
