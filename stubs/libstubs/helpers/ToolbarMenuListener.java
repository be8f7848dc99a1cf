// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package helpers;

public class ToolbarMenuListener implements widgets.MenuItemClickListener {
    public Object toolbar;
}
