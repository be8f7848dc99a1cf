/*
 * Contract for ad gates: store the target intent first, then call showAd to proceed.
 */
package z2;

import android.content.Intent;

/**
 * Shows an interstitial ad (when there is one) before the given intent is launched.
 */
public interface InterstitialAdHandler {
    void setIntent(Intent intent);

    void showAd();
}
