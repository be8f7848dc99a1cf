// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package caching;

import android.content.Context;
import app.invalidation.ExtraParams;

public class CacheRequest implements requests.RequestResult {
    public CacheRequest(Context context, String name, ExtraParams extras, boolean primaryFlag, boolean secondaryFlag) {}
}
