/*
 * Receives the result of loading a rewarded interstitial ad and stores it on the TestActivity, so
 * that field holds either the latest loaded ad or null.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.veltario.idioms.tests.TestActivity;

/**
 * Keeps the ad loaded for a test (TestActivity.interstitialAd), which the failed-test dialog offers
 * for another try; a failed load leaves none.
 */
public final class InterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final TestActivity activity;
    public final int kind;

    public InterstitialLoadCallback(TestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        // Overwrites any ad stored before, so only the most recent load is kept.
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared on failure, so no older ad stays stored after a failed reload.
        activity.interstitialAd = null;
    }
}
