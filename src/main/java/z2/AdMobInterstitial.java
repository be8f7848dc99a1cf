/*
 * Makes moving to the next screen wait for an interstitial ad. The load starts in the constructor.
 * showAd either shows the ready ad and launches only when it is dismissed, or launches straight
 * away. setIntent has to come before showAd, because both paths launch the stored intent.
 */
package z2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads an interstitial ad at once; showAd shows it if it has loaded and launches the intent when
 * it closes, or launches the intent at once when there is no ad.
 */
public final class AdMobInterstitial implements InterstitialAdHandler {
    public final Context context;
    public final ActivityLauncher launcher;
    /**
     * Set by the load callback. It stays null until loading finishes, and after a failed load.
     */
    public InterstitialAd ad;
    public Intent intent;

    public AdMobInterstitial(Context context, ActivityLauncher launcher, String adUnitId) {
        this.context = context;
        this.launcher = launcher;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                ad = loaded;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ad = null;
            }
        });
    }

    @Override
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void showAd() {
        if (ad == null) {
            launcher.launchIntent(intent);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                launcher.launchIntent(intent);
            }
        });
        ad.show((Activity) context);
        // Each loaded ad is shown once; later showAd calls launch the intent at once.
        ad = null;
    }
}
