// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Play services wall clock; bodies return defaults.)
package clock;

public class WallClock {
}
