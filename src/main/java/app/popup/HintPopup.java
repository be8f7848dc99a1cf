/*
 * Wraps a single rewarded ad from the Mobile Ads SDK. The constructor starts loading at once, the
 * load callback stores the ad, and showAd shows it and then clears it. Events reach one
 * HintListener in the order the SDK reports them: loaded or failed, then opened, closed and
 * rewarded. Each instance loads only once, so another ad after one showing needs a new HintPopup.
 */
package app.popup;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.listener.HintListener;

/**
 * Loads one rewarded ad as soon as it is built and shows it on request. Every step is reported to
 * the listener; the reward itself is granted by the listener in onRewardEarned.
 */
public final class HintPopup {
    public final Activity activity;
    public final HintListener listener;
    /**
     * Null until an ad has loaded, and again once it has been shown.
     */
    public RewardedAd rewardedAd;

    public HintPopup(Activity activity, HintListener listener, String adUnitId) {
        this.activity = activity;
        this.listener = listener;
        // The load is asynchronous, so a showAd call before onAdLoaded finds no ad.
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewardedAd = null;
                listener.onAdFailedToLoad();
            }
        });
    }

    /**
     * Shows the loaded ad. Without one nothing happens, so no reward can be earned.
     */
    public void showAd() {
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared as soon as the ad is on screen, so a second showAd call during or after
                // it does nothing.
                rewardedAd = null;
                listener.onAdOpened();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
            }
        });
        // The reward item's type and amount are ignored; the listener only learns that a reward
        // was earned.
        ad.show(activity, rewardItem -> listener.onRewardEarned());
    }
}
