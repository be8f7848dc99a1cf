/*
 * Keeps one process-wide interstitial ad and gates it between screens. start records the ad unit
 * and begins a load only when nothing is held or loading. The load callbacks fill or clear
 * interstitialAd and reset loading. runAfterAd takes the held ad out of the field before showing
 * it, and runs the action when the ad closes or fails to show. Only a dismissal starts the next
 * load.
 */
package app.session;

import android.app.Activity;
import android.content.Context;

import app.ads2.HintSettings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One interstitial ad for the whole session. Each BaseActivity starts it (a load when none is
 * held); runAfterAd shows the held ad before an action, at most once per MIN_INTERVAL_MS, and
 * otherwise (no ad, premium, "no_ads", too soon) runs the action at once.
 */
public final class SessionManager {
    /**
     * Three minutes, which is 180000 ms between shown ads.
     */
    public static final long MIN_INTERVAL_MS = 3 * 60 * 1000L;
    public static SessionManager instance;

    public InterstitialAd interstitialAd;
    public String adUnitId;
    public boolean loading;
    /**
     * Starts at 0, so the first held ad always passes the interval check.
     */
    public long lastShownTime;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * A missing or null "no_ads" entry counts as not bought, so ads stay allowed.
     */
    public static boolean adsAllowed(Context context) {
        HintSettings hintSettings = HintSettings.getInstance(context);
        return !hintSettings.isPremium() && !Boolean.TRUE.equals(hintSettings.purchases.get("no_ads"));
    }

    public void start(Activity activity, String adUnitId) {
        // Overwritten on every call, so the next load uses the latest id.
        this.adUnitId = adUnitId;
        if (interstitialAd == null && !loading && adsAllowed(activity)) {
            // The application context is passed, so the pending load holds no Activity.
            load(activity.getApplicationContext());
        }
    }

    public void load(Context context) {
        // Set before the request, so start calls made during the load do not begin a second one.
        loading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                interstitialAd = null;
            }
        });
    }

    public void runAfterAd(Activity activity, Runnable action) {
        InterstitialAd ad = interstitialAd;
        long now = System.currentTimeMillis();
        // Example: an ad shown at 1000000 ms and a call at 1100000 ms give 100000 < 180000. The
        // action runs at once and the ad stays held.
        if (ad == null || !adsAllowed(activity) || now - lastShownTime < MIN_INTERVAL_MS) {
            action.run();
            return;
        }
        // Cleared before showing, so a second call during display finds no ad and just runs its
        // action.
        interstitialAd = null;
        lastShownTime = now;
        final Context appContext = activity.getApplicationContext();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                action.run();
                // The next ad is loaded only after a shown one closes. A failed show leaves
                // interstitialAd null until start loads again.
                load(appContext);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                action.run();
            }
        });
        ad.show(activity);
    }
}
