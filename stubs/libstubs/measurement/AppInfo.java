// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement app info; bodies return defaults.)
package measurement;

public class AppInfo {
    public long eventTimestamp;
}
