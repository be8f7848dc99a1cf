// Stand-in for the Google Mobile Ads SDK (not the real library): why an ad did not load (always
// code 3, no fill, in this stand-in).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
