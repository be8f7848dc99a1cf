// Stand-in for the Google Mobile Ads SDK (not the real library): events of a shown full-screen ad
// (never shown by the stand-in, since no ad ever loads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
