package app.base;

import android.content.Intent;
import android.view.View;

import com.revenuecat.purchases.Purchases;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.PremiumActivity;

/**
 * type 0 returns to MainActivity and closes this screen. Any other value restores purchases.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumActivity activity;
    public final int type;

    public PremiumClickListener(PremiumActivity premiumActivity, int i) {
        this.type = i;
    this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity b;
        switch (this.type) {
            case 0:

    b = this.activity;
    Intent intent = new Intent(b.getApplicationContext(), MainActivity.class);
    intent.setFlags(335544320);
    b.startActivity(intent);
    // Finishing means Back does not return to the premium screen.
    b.finish();

                break;
            default:

    b = this.activity;
    // The button is hidden and progress shown while the restore runs. PremiumRestoreCallback
    // reverses both when it ends.
    b.restoreButton.setVisibility(View.INVISIBLE);
    b.progressBar.setVisibility(View.VISIBLE);

    PremiumRestoreCallback restoreCallback = new PremiumRestoreCallback(b);
    Purchases.getSharedInstance().restorePurchases(restoreCallback);

                break;
        }
    }
}
