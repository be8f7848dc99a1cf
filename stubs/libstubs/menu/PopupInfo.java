// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: AppCompat cascading menu popup info; bodies return defaults.)
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public class PopupInfo {
    public MenuBuilder menu;
}
