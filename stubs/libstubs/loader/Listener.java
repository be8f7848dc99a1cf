// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package loader;

import android.view.View;

public interface Listener {
    boolean onViewDismissed(View view);

    Loader newCallback(Request2 request);
}
