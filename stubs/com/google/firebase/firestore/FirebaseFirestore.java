// Stand-in for Cloud Firestore (not the real library): a small working document store. Each
// document is a JSON file <dir>/<collection>/<document>.json, read and written at once (tasks
// complete immediately; listeners run on the main looper). Values come back as Firestore gives
// them: whole numbers as Long, other numbers as Double, maps as Map, arrays as List.
//
// Where the store lives ("the cloud"), first that is set:
//   1. FirebaseFirestore.setStorageDirForTests(dir) (test hook, no real SDK member);
//   2. the system property standin.firestore.dir;
//   3. <app files dir>/standin-firestore.
// Two installs (two app starts in a test, or two runs) see each other's data when they share the
// directory: point both at one folder with 1 or 2, sign the same user in, and the second install
// downloads what the first uploaded.
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

public class FirebaseFirestore {
    /** Held around each read-merge-write of a document. */
    static final Object LOCK = new Object();
    private static File dirForTests;

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Chosen on every access, so an instance kept from an earlier app start still works. */
    private static synchronized File dir() {
        if (dirForTests != null) {
            return dirForTests;
        }
        if (System.getProperty("standin.firestore.dir") != null) {
            return new File(System.getProperty("standin.firestore.dir"));
        }
        return new File(StandIn.appContext().getFilesDir(), "standin-firestore");
    }

    /** Test hook (no real SDK member): where the store keeps its documents; null (reset it after the test) for the default. */
    public static synchronized void setStorageDirForTests(File dir) {
        dirForTests = dir;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    private File file(String path) {
        return new File(dir(), path + ".json");
    }

    /** The document's fields, or null when there is no such document. */
    Map<String, Object> read(String path) {
        File f = file(path);
        if (!f.isFile()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unreadable document " + f, e);
        }
    }

    void write(String path, Map<String, Object> data) throws IOException {
        File f = file(path);
        f.getParentFile().mkdirs();
        try {
            Files.write(f.toPath(), ((JSONObject) toJson(data)).toString(1).getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    void delete(String path) {
        file(path).delete();
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof Map) {
            JSONObject o = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return o;
        }
        if (value instanceof List) {
            JSONArray a = new JSONArray();
            for (Object item : (List<?>) value) {
                a.put(toJson(item));
            }
            return a;
        }
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        throw new IllegalArgumentException("Unsupported type: " + value.getClass().getName());
    }

    private static Map<String, Object> fromJson(JSONObject o) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, fromJsonValue(o.get(key)));
        }
        return map;
    }

    private static Object fromJsonValue(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            return fromJson((JSONObject) v);
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(fromJsonValue(a.get(i)));
            }
            return list;
        }
        if (v == JSONObject.NULL) {
            return null;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            return (n instanceof Integer || n instanceof Long) ? (Object) n.longValue() : (Object) n.doubleValue();
        }
        return v;
    }
}
