// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package appbar;

public class ToolbarHost {
    public ToolbarWrapper toolbarWrapper;
    public Callback windowCallback;
    public static class ToolbarWrapper { public Toolbar toolbar; }
}
