// Stand-in name for a library internal that ActionClickListener2's merged library code references; never called by the app.
package app.auth.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class AuthActivityBase extends AppCompatActivity {
    public void switchFragment(Fragment fragment, String tag, boolean withTransition, boolean addToBackStack) {
    }
}
