// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;

public final class zzaer {
    public static void zzb(Context context, String packageName) {}
}
