// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
    void onMenuModeChange(MenuModel menu);
}
