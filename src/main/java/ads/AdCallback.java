/*
 * Clears the test screen's interstitial when the user closes it, reaching that screen through the
 * session's activity.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.veltario.idioms.tests.TestActivity;

import app.login.TestResultSession;

/**
 * Full-screen events of the ad a failed test offers (kind 0): once it is gone the test holds no ad,
 * so it cannot be shown twice.
 */
public final class AdCallback extends FullScreenContentCallback {
    public final TestResultSession session;
    public final int kind;

    public AdCallback(TestResultSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    /**
     * session.activity must be a TestActivity or the cast throws ClassCastException; only
     * dismissal is handled, and other full-screen events leave the ad in place.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        ((TestActivity) session.activity).interstitialAd = null;
    }
}
