// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: AppCompat cascading menu popup holder; bodies return defaults.)
package shared;

public class PopupHolder {
    public Object popup;
}
