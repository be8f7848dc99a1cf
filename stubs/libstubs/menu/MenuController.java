// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: AppCompat menu builder; bodies return defaults.)
package menu;

public class MenuController {
    public void close(boolean all) {
    }

    public boolean performItemAction(MenuEntry item, Object presenter, int flags) {
        return false;
    }
}
