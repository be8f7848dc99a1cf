/*
 * Declares the two results a build yields: an ad request result and a signals result.
 */
package app.ads.tasks;

import com.google.android.gms.internal.ads.zzfhh;

import helpers.RequestResult;

public abstract class BuildResult {
    public abstract RequestResult getAdRequestResult();
    public abstract zzfhh getSignalsResult();
}
