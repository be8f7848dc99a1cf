// Stand-in for Firebase Crashlytics (not the real library): a no-op; keys, logs and exceptions go
// nowhere.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
    }

    public void setCustomKey(String key, int value) {
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
