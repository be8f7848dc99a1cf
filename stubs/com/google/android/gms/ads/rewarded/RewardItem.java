// Stand-in for the Google Mobile Ads SDK (not the real library): a reward paid by a rewarded ad
// (never paid by the stand-in, since no ad ever loads).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
