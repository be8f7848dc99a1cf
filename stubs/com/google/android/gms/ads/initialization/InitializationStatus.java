// Stand-in for the Google Mobile Ads SDK (not the real library): initialisation result.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
