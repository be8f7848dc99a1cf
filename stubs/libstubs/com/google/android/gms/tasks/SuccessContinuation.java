// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
