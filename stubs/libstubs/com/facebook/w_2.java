// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package com.facebook;

public final class w_2 {
    public static boolean a() { return false; }
}
