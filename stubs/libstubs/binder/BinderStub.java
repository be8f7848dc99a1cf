// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal binder wrapper; bodies return defaults.)
package binder;

import android.content.Context;

public class BinderStub {
    public BinderStub(Context context) {
    }
}
