// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package appbar;

public class ActionMenuView {
    public widgets.MenuItemClickListener O;
    public androidx.appcompat.view.menu.MenuBuilder.Callback J;
}
