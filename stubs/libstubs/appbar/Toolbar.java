// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package appbar;

public class Toolbar {
    public MenuHost U;
    public widgets.MenuPresenter W;
    public boolean o() { return false; }
    public static class MenuHost { public boolean a(android.view.MenuItem item) { return false; } }
}
