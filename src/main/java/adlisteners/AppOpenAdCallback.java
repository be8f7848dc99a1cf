/*
 * Writes the outcome of an app-open ad load straight into the manager's public fields, which the
 * manager reads later; no other state is kept here.
 */
package adlisteners;


import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.veltario.idioms.appOpen.AppOpenManager;

import java.util.Date;

/**
 * Load callback of AppOpenManager: a loaded ad is kept with its load time (isAdAvailable lets it
 * show for 4 hours); a failed load leaves the manager without an ad.
 */
public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        // Epoch milliseconds at the moment the load finished.
        manager.loadTime = new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load also drops any ad kept from an earlier load.
        manager.appOpenAd = null;
    }
}
