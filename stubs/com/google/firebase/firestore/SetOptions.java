// Stand-in for Cloud Firestore (not the real library): how set() writes; the app only merges.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    /** Fields given are written (nested maps merged field by field); other fields stay. */
    public static SetOptions merge() {
        return MERGE;
    }
}
