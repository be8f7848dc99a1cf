// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package appbar;

import androidx.appcompat.view.menu.MenuBuilder;

public class Callback {
    public android.view.Window.Callback wrapped;
    public void onPanelClosed(int featureId, MenuBuilder menu) {}
    public boolean onPreparePanel(int featureId, android.view.View view, MenuBuilder menu) { return false; }
    public boolean onMenuOpened(int featureId, MenuBuilder menu) { return false; }
}
