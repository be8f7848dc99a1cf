/*
 * Menu click handler on MainActivity, where type picks sign-in or sign-out. Type 0 launches the
 * FirebaseUI sign-in screen with the app's theme and logo, and the result returns to MainActivity
 * under SIGN_IN_REQUEST_CODE. Any other type signs out through AuthUI and hands completion to a
 * FirestoreSyncHelper built with this listener. Both paths return false, so the click is not
 * consumed and normal menu handling still runs.
 */
package app.base;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import app.sync.FirestoreSyncHelper;

import com.veltario.idioms.MainActivity;
import com.firebase.ui.auth.AuthUI;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SignInMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;
    public final int type;

    public SignInMenuListener(MainActivity activity, int type) {
        this.type = type;
    this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        switch (type) {
            case 0:
                {
                    // The providers are kept in the order email, Google, Facebook.
                    List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.EmailBuilder().build(),
                            new AuthUI.IdpConfig.GoogleBuilder().build(), new AuthUI.IdpConfig.FacebookBuilder().build());
                    // The result arrives in MainActivity's onActivityResult tagged with
                    // SIGN_IN_REQUEST_CODE, which must be distinct from the activity's other
                    // request codes.
                    mainActivity.startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers)
                            .setTheme(R.style.AuthUiTheme).setLogo(R.drawable.ic_auth_logo).build(), MainActivity.SIGN_IN_REQUEST_CODE);
                    return false;
                }
            default:
                {
                    // Signs out of every provider. The follow-ups run once that has finished.
                    AuthUI.getInstance().signOut(mainActivity).addOnCompleteListener(new FirestoreSyncHelper(this));
                    return false;
                }
        }
    }
}
