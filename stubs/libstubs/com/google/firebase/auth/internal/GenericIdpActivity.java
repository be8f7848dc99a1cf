// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package com.google.firebase.auth.internal;

public class GenericIdpActivity extends android.app.Activity {
    public static sheets.TabsHolder c;
}
