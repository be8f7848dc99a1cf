// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: AppCompat menu item; bodies return defaults.)
package menu;

public class MenuEntry {
    public boolean isEnabled() {
        return false;
    }

    public boolean hasSubMenu() {
        return false;
    }
}
