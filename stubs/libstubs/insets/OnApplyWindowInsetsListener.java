// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package insets;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
