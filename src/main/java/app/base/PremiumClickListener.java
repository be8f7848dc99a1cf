/*
 * Click handler for PremiumActivity buttons. Type 0 returns to MainActivity and closes the premium
 * screen. Any other type starts a RevenueCat purchase restore and passes the activity to
 * PremiumRestoreCallback for the result. DispatchRunnable kind 0 takes a PremiumClickListener and
 * resets the same two views through its activity field.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import com.revenuecat.purchases.Purchases;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumActivity activity;
    public final int type;

    public PremiumClickListener(PremiumActivity activity, int type) {
        this.type = type;
    this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity premiumActivity;
        switch (this.type) {
            case 0:

    premiumActivity = this.activity;
    Intent intent = new Intent(premiumActivity.getApplicationContext(), MainActivity.class);
    // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the activities
    // above it are cleared; finish then removes this screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    premiumActivity.startActivity(intent);
    premiumActivity.finish();

                break;
            default:

    premiumActivity = this.activity;
    // The button is hidden and progress shown while the restore runs. PremiumRestoreCallback
    // reverses both when it ends.
    premiumActivity.restoreButton.setVisibility(View.INVISIBLE);
    premiumActivity.progressBar.setVisibility(View.VISIBLE);

    PremiumRestoreCallback restoreCallback = new PremiumRestoreCallback(premiumActivity);
    Purchases.getSharedInstance().restorePurchases(restoreCallback);

                break;
        }
    }
}
