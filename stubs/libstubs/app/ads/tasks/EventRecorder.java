// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal (event recorder); bodies return defaults.)
package app.ads.tasks;

import com.google.android.gms.internal.ads.zzdrq;

import java.util.ArrayDeque;

public class EventRecorder {
    public void record(zzdrq root, ArrayDeque queue, String label) {
    }
}
