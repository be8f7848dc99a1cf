// Stand-in for the Google Mobile Ads SDK (not the real library): a native ad's assets (never
// loaded by the stand-in).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
