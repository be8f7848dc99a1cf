/*
 * Click handler for the subscription activity. Mode 0 goes back to MainActivity and closes this
 * screen. Any other mode hides the purchase button, shows the loading bar and starts a purchase
 * restore whose result goes to RestoreResultCallback.
 */
package app.subscription;

import android.content.Intent;
import android.view.View;

import com.revenuecat.purchases.Purchases;
import com.veltario.idioms.MainActivity;
import com.veltario.idioms.subscriptions.SubscriptionActivity;

public final class SubscriptionButtonListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionActivity activity;

    public SubscriptionButtonListener(SubscriptionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionActivity screen;
        switch (this.mode) {
            case 0:
                screen = this.activity;
                Intent intent = new Intent(screen.getApplicationContext(), MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity by closing the activities above
                // it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent);
                screen.finish();
                break;
            default:
                screen = this.activity;
                // INVISIBLE keeps the button's layout space, so the loading bar appears without
                // shifting the layout.
                screen.purchaseButton.setVisibility(View.INVISIBLE);
                screen.loadingBar.setVisibility(View.VISIBLE);
                RestoreResultCallback restoreCallback = new RestoreResultCallback(screen);
                Purchases.getSharedInstance().restorePurchases(restoreCallback);
        }

    }
}
