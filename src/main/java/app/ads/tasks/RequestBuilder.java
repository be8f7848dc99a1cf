/*
 * Fluent builder: set the ad request params and signals, then build() returns a BuildResult.
 */
package app.ads.tasks;

import com.google.android.gms.internal.ads.zzcvc;

public interface RequestBuilder {
    RequestBuilder withAdRequest(AdRequestParams adRequest);

    RequestBuilder withSignals(zzcvc signals);

    BuildResult build();
}
