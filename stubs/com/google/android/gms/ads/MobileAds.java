// Stand-in for the Google Mobile Ads SDK (not the real library): initialisation reports at once
// that it is done, with no mediation adapters; every later ad load ends in no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.StandIn;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        StandIn.post(() -> listener.onInitializationComplete(status));
    }
}
