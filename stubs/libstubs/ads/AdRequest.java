// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal ad request; bodies return defaults.)
package ads;

public class AdRequest {
    public Object data;
}
