/*
 * Handles the buttons of the test result dialog through the session's TestActivity. Action 0 is
 * the retry button after a failed test. Action 1 restarts the test after an ad. Any other action
 * goes to the main screen after an ad.
 */
package app.dialogs2;

import android.view.View;

import com.veltario.idioms.tests.TestActivity;

public final class TestDialogActionListener implements View.OnClickListener {
    public final int action;
    public final TestResultDialog owner;

    public TestDialogActionListener(TestResultDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TestResultDialog dialog = this.owner;
        switch(this.action) {
            case 0: {
                app.login.TestResultSession session = dialog.owner;
                TestActivity activity = (TestActivity) session.activity;
                // Action 0 does nothing unless an interstitial ad is loaded.
                if (activity.interstitialAd != null) {
                    // Premium users skip the ad: one check is given back, the button state is set
                    // to 2, and the dialog is cancelled.
                    if (activity.purchaseManager.isPremium()) {
                        --activity.checksDone;
                        activity.setButtonState(2);
                        ((TestResultDialog) session.dialog).cancel();
                    } else {
                        // Others see the ad. AdCallback and MultiTaskHandler receive the session,
                        // with codes 0 and 1, to continue after it.
                        activity.interstitialAd.setFullScreenContentCallback(new ads.AdCallback(session, 0));
                        activity.interstitialAd.show(activity, new app.util.MultiTaskHandler(session, 1));
                    }
                }
                return;
            }
            case 1: {
                app.login.TestResultSession session = dialog.owner;
                int zero = TestActivity.ZERO;
                TestActivity host = (TestActivity) session.activity;
                // runAfterAd receives the restart as a callback instead of it being called at
                // once.
                host.sessionManager.runAfterAd(host, host::restartActivity);
                return;
            }
            default: {
                app.login.TestResultSession session = dialog.owner;
                int zero = TestActivity.ZERO;
                TestActivity host = (TestActivity) session.activity;
                host.sessionManager.runAfterAd(host, host::navigateToMain);
            }
        }
    }
}
