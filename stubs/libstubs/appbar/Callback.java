// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package appbar;

public class Callback {
    public android.view.Window.Callback wrapped;
    public void onPanelClosed(int featureId, menu.MenuModel menu) {}
    public boolean onPreparePanel(int featureId, android.view.View view, menu.MenuModel menu) { return false; }
    public boolean onMenuOpened(int featureId, menu.MenuModel menu) { return false; }
}
