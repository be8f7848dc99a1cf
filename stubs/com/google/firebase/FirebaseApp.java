// Stand-in for Firebase's FirebaseApp (not the real library): the default app of the running
// application, for code that needs its context.
package com.google.firebase;

import android.content.Context;

import standin.StandIn;

public final class FirebaseApp {
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp getInstance() {
        return new FirebaseApp(StandIn.appContext());
    }

    public Context getApplicationContext() {
        return context;
    }
}
