// Stand-in for Cloud Firestore (not the real library): what a document held when it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** The whole document, or null when it does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    /** A field (a dotted name reaches into nested maps), or null. */
    public Object get(String field) {
        Object at = data;
        for (String part : field.split("\\.")) {
            if (!(at instanceof Map)) {
                return null;
            }
            at = ((Map<?, ?>) at).get(part);
        }
        return at;
    }

    public boolean contains(String field) {
        return get(field) != null;
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Object v = get(field);
        return v == null ? null : ((Number) v).longValue();
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }
}
