// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal interstitial listener; bodies return defaults.)
package interstitial;

public class InterstitialLoadListener {
}
