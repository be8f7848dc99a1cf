// Stand-in for the Google Mobile Ads SDK (not the real library): status of one mediation adapter
// (the stand-in has none).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
