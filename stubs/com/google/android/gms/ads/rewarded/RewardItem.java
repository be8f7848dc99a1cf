// Stand-in for the Google Mobile Ads SDK (not the real library): a reward paid by a rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
