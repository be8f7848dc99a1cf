// Stand-in name for a library internal that ActionClickListener2's merged library code references; never called by the app.
package app.auth.email;

import androidx.fragment.app.Fragment;

public class TroubleSigningInFragment extends Fragment {
}
