/*
 * Defers wholly to HintSettings.isPremium, so the answer changes as soon as that setting does.
 */
package app.offers;

import android.content.Context;

import app.ads2.HintSettings;

/**
 * Whether the intro may offer the subscription: only to a user without premium access.
 */
public final class OfferEligibility {
    private OfferEligibility() {
    }

    public static boolean isEligible(Context context) {
        return !HintSettings.getInstance(context).isPremium();
    }
}
