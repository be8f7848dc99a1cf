// Stand-in for Firebase Authentication (not the real library): there is no auth server. No user is
// signed in until a test signs one in with signInForTests; signOut clears it. State lives per
// application start.
package com.google.firebase.auth;

import standin.StandIn;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's slot, kept per application start. */
    private static FirebaseUser[] slot() {
        return StandIn.perApp("auth.user", () -> new FirebaseUser[1]);
    }

    public FirebaseUser getCurrentUser() {
        FirebaseUser[] slot = slot();
        synchronized (slot) {
            return slot[0];
        }
    }

    public void signOut() {
        FirebaseUser[] slot = slot();
        synchronized (slot) {
            slot[0] = null;
        }
    }

    /**
     * Test hook (no real SDK member): signs in a user with an email/password account; the
     * password is what reauthenticate checks.
     */
    public static FirebaseUser signInForTests(String uid, String displayName, String email, String password) {
        FirebaseUser user = new FirebaseUser(uid, displayName, email, password);
        FirebaseUser[] slot = slot();
        synchronized (slot) {
            slot[0] = user;
        }
        return user;
    }
}
