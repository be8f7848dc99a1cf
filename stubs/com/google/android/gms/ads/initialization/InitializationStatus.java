// Stand-in for the Google Mobile Ads SDK (not the real library): initialisation result (the
// stand-in has no mediation adapters to report on).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
