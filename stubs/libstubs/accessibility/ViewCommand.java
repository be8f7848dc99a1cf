// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean selectPrevious(View view);
}
