// Stand-in for FirebaseUI Auth (not the real library): the sign-in screen. There is no identity
// provider to reach, so it finishes at once with RESULT_CANCELED and nobody signed in (tests sign
// a user in with FirebaseAuth.signInForTests).
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

public class KickoffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
