/*
 * A one-shot Runnable that opens IntroActivity with "isFirst" set and finishes the calling
 * activity. The done flag turns every run after the first into a no-op.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import app.ads2.AccountStore;

import com.veltario.idioms.intro.IntroActivity;

/**
 * Leaves the splash screen for the first-run intro. The splash posts it as a 5 s fallback and also
 * hands it to the offerings callback; whichever runs first navigates, the other finds done set.
 */
public final class NavigationTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final AccountStore accountStore;
    public boolean done;

    public NavigationTask(int kind, Activity activity, AccountStore accountStore, boolean done) {
        this.kind = kind;
        this.activity = activity;
        this.accountStore = accountStore;
        this.done = done;
    }

    @Override
    public void run() {
        // Also skipped when the activity is already finishing, so a late run does not start the
        // intro on top of it.
        if (done || activity.isFinishing()) {
            return;
        }
        done = true;
        Intent intent = new Intent(activity, IntroActivity.class);
        intent.putExtra("isFirst", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
