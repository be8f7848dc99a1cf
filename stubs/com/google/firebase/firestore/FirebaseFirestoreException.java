// Stand-in for Cloud Firestore (not the real library): a failed read or write.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
