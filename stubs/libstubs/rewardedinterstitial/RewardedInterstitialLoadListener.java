// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal rewarded interstitial listener; bodies return defaults.)
package rewardedinterstitial;

public class RewardedInterstitialLoadListener {
}
