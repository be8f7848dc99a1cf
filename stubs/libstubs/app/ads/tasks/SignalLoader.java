// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal (signal loader); bodies return defaults.)
package app.ads.tasks;

import android.content.Context;

public class SignalLoader {
    public Context context;
    public SignalRegistry registry = new SignalRegistry();

    public boolean isDisabled() {
        return true;
    }
}
