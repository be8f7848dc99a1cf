/*
 * Ends the splash wait for offerings. The caller assigns all four fields before the request is
 * made; any field left null makes the callbacks throw.
 */
package util;

import android.app.Activity;
import android.os.Handler;

import app.ads2.AccountStore;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import navigation.NavigationTask;

/**
 * The splash screen's wait for RevenueCat offerings. An answer records "offerings_received" (the
 * intro shows its subscription slide only then); either answer drops the 5 s fallback and runs the
 * navigation task at once.
 */
public final class OfferingsCallback implements ReceiveOfferingsCallback {
    public Activity activity;
    public Handler handler;
    public NavigationTask timeoutTask;
    public AccountStore accountStore;

    @Override
    public void onReceived(Offerings offerings) {
        // Written before proceeding, and apply updates the in-memory value at once, so the intro
        // started next already sees the flag.
        accountStore.preferences.edit().putBoolean("offerings_received", true).apply();
        proceed();
    }

    @Override
    public void onError(PurchasesError error) {
        proceed();
    }

    private void proceed() {
        // Removing the post stops the fallback from running later. The task's done flag would also
        // turn that later run into a no-op.
        handler.removeCallbacks(timeoutTask);
        timeoutTask.run();
    }
}
