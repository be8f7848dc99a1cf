// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal app-open listener; bodies return defaults.)
package appopen;

public class AppOpenLoadListener {
}
