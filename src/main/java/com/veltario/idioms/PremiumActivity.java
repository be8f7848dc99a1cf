/*
 * Shows what can be bought and hides the purchase controls once premium is owned. onCreate wires
 * the close and restore buttons, attaches an empty PremiumOfferList and asks Purchases for
 * offerings; when they arrive, the current offering's packages fill the list. refreshButtonStates
 * runs right after, without waiting for the offerings, and reads HintSettings again each time it
 * is called.
 */
package com.veltario.idioms;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import app.ads2.HintSettings;
import app.base.BaseActivity;
import app.base.PremiumClickListener;
import app.premium.PremiumOfferList;

/**
 * The older purchase screen: the current offering's packages as buttons (PremiumOfferList), a
 * restore button and a close button. Only the older vocabulary screen starts it.
 */
public class PremiumActivity extends BaseActivity {
    public static int defaultValue;

    public HintSettings entitlements;
    public PremiumOfferList offers;
    public Button restoreButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        entitlements = HintSettings.getInstance(this);
        restoreButton = findViewById(R.id.premiumRestoreButton);
        progressBar = findViewById(R.id.premiumProgressBar);
        ImageButton closeButton = findViewById(R.id.premiumCloseButton);
        closeButton.setOnClickListener(new PremiumClickListener(this, 0));
        restoreButton.setOnClickListener(new PremiumClickListener(this, 1));

        RecyclerView list = findViewById(R.id.premiumOfferList);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        offers = new PremiumOfferList(this);
        list.setAdapter(offers);
        // The answer comes back asynchronously, after onCreate has returned. With no current
        // offering, or on an error, the list stays empty, and the error is not shown.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                Offering current = offerings.getCurrent();
                if (current != null) {
                    offers.setPackages(current.getAvailablePackages());
                }
            }

            @Override
            public void onError(PurchasesError error) {
            }
        });
        // Runs right away rather than in the offerings callback, so premium hides the restore
        // button even when the offerings request fails.
        refreshButtonStates();
    }

    /**
     * Reads the owned items again; with premium there is nothing left to buy or restore.
     */
    public void refreshButtonStates() {
        entitlements.refresh();
        // Premium hides restore (GONE, so it takes no space) and disables the offers; without
        // premium both stay usable.
        int visibility = entitlements.isPremium() ? View.GONE : View.VISIBLE;
        restoreButton.setVisibility(visibility);
        offers.setEnabled(!entitlements.isPremium());
    }
}
