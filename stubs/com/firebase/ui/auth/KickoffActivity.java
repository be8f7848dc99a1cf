// Stand-in for FirebaseUI Auth (not the real library): the sign-in screen. There is no identity
// provider to reach, so it finishes at once: RESULT_OK when a user is signed in (only a test signs
// one in, with FirebaseAuth.signInForTests), RESULT_CANCELED otherwise.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

public class KickoffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(FirebaseAuth.getInstance().getCurrentUser() != null ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
