// Stand-in for Cloud Firestore (not the real library): one document of the stand-in store. Reads
// and writes happen at once; the returned task is already complete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
        } catch (RuntimeException e) {
            return Tasks.forException(new FirebaseFirestoreException(e.getMessage(), FirebaseFirestoreException.Code.UNAVAILABLE, e));
        }
    }

    public Task<Void> set(Object data) {
        return write(data, false);
    }

    public Task<Void> set(Object data, SetOptions options) {
        return write(data, options.merge);
    }

    private Task<Void> write(Object data, boolean merge) {
        if (!(data instanceof Map)) {
            return Tasks.forException(new FirebaseFirestoreException("The stand-in store takes maps only",
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT));
        }
        Map<String, Object> given = copy((Map<?, ?>) data);
        try {
            synchronized (FirebaseFirestore.LOCK) {
                Map<String, Object> old = merge ? firestore.read(path) : null;
                if (old != null) {
                    mergeInto(old, given);
                    given = old;
                }
                firestore.write(path, given);
            }
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), FirebaseFirestoreException.Code.UNAVAILABLE, e));
        }
    }

    /** Sets the given fields (a dotted name reaches into nested maps); fails if there is no document. */
    public Task<Void> update(Map<String, Object> fields) {
        try {
            synchronized (FirebaseFirestore.LOCK) {
                Map<String, Object> doc = firestore.read(path);
                if (doc == null) {
                    return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path,
                            FirebaseFirestoreException.Code.NOT_FOUND));
                }
                for (Map.Entry<String, Object> e : fields.entrySet()) {
                    setPath(doc, e.getKey(), copyValue(e.getValue()));
                }
                firestore.write(path, doc);
            }
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), FirebaseFirestoreException.Code.UNAVAILABLE, e));
        }
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(fields);
    }

    public Task<Void> delete() {
        try {
            firestore.write(path, null);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), FirebaseFirestoreException.Code.UNAVAILABLE, e));
        }
    }

    @SuppressWarnings("unchecked")
    private static void setPath(Map<String, Object> doc, String dotted, Object value) {
        String[] parts = dotted.split("\\.");
        Map<String, Object> at = doc;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = at.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                at.put(parts[i], next);
            }
            at = (Map<String, Object>) next;
        }
        at.put(parts[parts.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> given) {
        for (Map.Entry<String, Object> e : given.entrySet()) {
            Object old = target.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) {
                mergeInto((Map<String, Object>) old, (Map<String, Object>) e.getValue());
            } else {
                target.put(e.getKey(), e.getValue());
            }
        }
    }

    private static Map<String, Object> copy(Map<?, ?> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put(String.valueOf(e.getKey()), copyValue(e.getValue()));
        }
        return out;
    }

    private static Object copyValue(Object v) {
        if (v instanceof Map) {
            return copy((Map<?, ?>) v);
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) v) {
                out.add(copyValue(item));
            }
            return out;
        }
        return v;
    }
}
