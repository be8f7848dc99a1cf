// Stand-in for Firebase Authentication (not the real library): proof of identity for a provider.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
