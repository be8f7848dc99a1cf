// Stand-in name for a library internal that SuggestedEventsHistory's merged library code references; never called by the app.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static Context applicationContext;
}
