/*
 * Callback taking a loading flag; implementations here forward it to setLoading.
 */
package app.subscription;

public interface LoadingCallback {
    void onLoadingChanged(boolean isLoading);
}
