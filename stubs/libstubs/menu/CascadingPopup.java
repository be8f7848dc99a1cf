// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: AppCompat cascading menu popup; bodies return defaults.)
package menu;

public class CascadingPopup {
    public boolean suppressClose;
}
