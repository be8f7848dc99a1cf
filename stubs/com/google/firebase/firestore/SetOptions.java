// Stand-in for Cloud Firestore (not the real library): set() either replaces the document or merges
// into it.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    final boolean merge;

    private SetOptions() {
        this.merge = true;
    }

    /** Fields given are written (nested maps merged field by field); other fields stay. */
    public static SetOptions merge() {
        return MERGE;
    }
}
