// Stand-in for Cloud Firestore (not the real library): what a document held when it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The whole document, or null when it does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    /** A top-level field, or null. */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }
}
