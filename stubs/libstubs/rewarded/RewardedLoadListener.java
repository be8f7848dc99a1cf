// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal rewarded listener; bodies return defaults.)
package rewarded;

public class RewardedLoadListener {
}
