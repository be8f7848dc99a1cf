package sharing.payload;

import android.os.Bundle;

/**
 * Holds the bundle from which bundle-backed payloads are built.
 */
public final class ProviderBundle {

    public Bundle bundle;

    /**
     * Leaves bundle null, and BundlePayload's constructor would throw NullPointerException when it
     * clones it.
     */
    public ProviderBundle() {
    }

    public ProviderBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns the provider id stored in the bundle, or null when there is no bundle.
     */
    public String getProviderId() {
        return bundle == null
                ? null
                : bundle.getString("com.google.firebase.auth.KEY_PROVIDER_ID");
    }
}
