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

    public Task<DocumentSnapshot> get() {
        try {
            synchronized (FirebaseFirestore.LOCK) {
                return Tasks.forResult(new DocumentSnapshot(firestore.read(path)));
            }
        } catch (RuntimeException e) {
            return Tasks.forException(new FirebaseFirestoreException("read failed: " + path, e));
        }
    }

    /** Writes a map into the document (SetOptions.merge(): fields not given stay as they are). */
    public Task<Void> set(Object data, SetOptions options) {
        if (!(data instanceof Map)) {
            return Tasks.forException(new FirebaseFirestoreException("the stand-in store takes maps only", null));
        }
        Map<String, Object> given = copy((Map<?, ?>) data);
        try {
            synchronized (FirebaseFirestore.LOCK) {
                Map<String, Object> doc = firestore.read(path);
                if (doc == null) {
                    doc = given;
                } else {
                    mergeInto(doc, given);
                }
                firestore.write(path, doc);
            }
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new FirebaseFirestoreException("write failed: " + path, e));
        }
    }

    /** Removes the document; a later read finds none. */
    public Task<Void> delete() {
        synchronized (FirebaseFirestore.LOCK) {
            firestore.delete(path);
        }
        return Tasks.forResult(null);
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
