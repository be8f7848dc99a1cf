// Stand-in for Firebase Authentication (not the real library): the signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final String password;

    FirebaseUser(String uid, String displayName, String email, String password) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    /** Succeeds only for an email credential with this user's email and password. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential c = (EmailAuthCredential) credential;
            if (password != null && password.equals(c.password) && email != null && email.equalsIgnoreCase(c.email)) {
                return Tasks.forResult(null);
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid or the user does not have a password."));
    }
}
