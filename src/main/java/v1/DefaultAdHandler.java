/*
 * An InterstitialAdHandler that never shows an ad. setIntent stores the target, and showAd hands
 * it straight to the launcher.
 */
package v1;

import android.content.Intent;

import z2.ActivityLauncher;
import z2.InterstitialAdHandler;

/**
 * The ad handler without ads: showAd launches the intent at once.
 */
public final class DefaultAdHandler implements InterstitialAdHandler {
    public final ActivityLauncher launcher;
    public Intent intent;

    public DefaultAdHandler(ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void showAd() {
        // setIntent must be called first, otherwise the launcher receives null.
        launcher.launchIntent(intent);
    }
}
