// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Facebook SDK settings statics (obfuscated name); bodies return defaults.)
package com.facebook;

import android.content.Context;

import java.util.HashSet;

public final class g_2 {
    public static HashSet a = new HashSet();
    public static Context h;
    public static String d;

    public static java.util.concurrent.Executor a() {
        return null;
    }
}
