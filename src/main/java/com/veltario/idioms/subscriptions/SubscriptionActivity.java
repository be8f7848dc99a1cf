/*
 * Shows the subscription offer screen, choosing one of three fragments by the
 * "extra_fragment_type" intent extra and placing it in fragmentContainer. The content slides in,
 * delayed for the one-time offer, while the footer animates separately. The close and purchase
 * buttons share one listener class, told apart by a code passed at construction.
 */
package com.veltario.idioms.subscriptions;

import app.subscription.SubscriptionFragment;
import app.subscription.IntroSubscriptionFragment;
import app.subscription.LimitedSubscriptionFragment;
import app.subscription.SubscriptionButtonListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltario.idioms.R;

import app.base.BaseActivity;

import app.ads2.HintSettings;

public class SubscriptionActivity extends BaseActivity {

    public LinearLayout contentLayout;
    public LinearLayout footerLayout;

    public HintSettings billingManager;

    public ImageButton closeButton;
    public Button purchaseButton;
    public ProgressBar loadingBar;

    @Override
    public final int getNavBarColor() {
        return R.color.grey;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        // Fetched as a shared instance and kept in a field.
        billingManager = HintSettings.getInstance(this);

        closeButton = findViewById(R.id.closeButton);
        purchaseButton = findViewById(R.id.purchaseButton);
        loadingBar = findViewById(R.id.loadingBar);

        contentLayout = findViewById(R.id.contentLayout);
        footerLayout = findViewById(R.id.footerLayout);

        Animation contentAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_fade);
        Animation footerAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);

        SubscriptionFragment fragment;
        long delay = 0;

        // choose the fragment by the requested type
        Intent subIntent = getIntent();
        String typeOfSubscription = subIntent.getStringExtra("extra_fragment_type");
        // Constant-first equals makes a missing extra safe: null, like any unknown value, falls
        // through to the default SubscriptionFragment.
        if ("intro".equals(typeOfSubscription)) {
            fragment = new IntroSubscriptionFragment();
        } else if ("one_time_offer".equals(typeOfSubscription)) {
            fragment = new LimitedSubscriptionFragment();
            // hide the purchase button and show the content later
            purchaseButton.setVisibility(View.GONE);
            // For the one-time offer the content animation starts 5000 ms late, while other types
            // use no delay.
            delay = 5000;
        } else {
            fragment = new SubscriptionFragment();
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps out any fragment already in the container rather than stacking a second
        // one.
        transaction.replace(R.id.fragmentContainer, fragment, null);
        transaction.commit();

        contentLayout.startAnimation(contentAnimation);
        // The offset is applied to the content animation only; the footer animation gets no delay.
        contentAnimation.setStartOffset(delay);
        footerLayout.startAnimation(footerAnimation);

        // Code 0 goes to the close button and 1 to the purchase button.
        closeButton.setOnClickListener(new SubscriptionButtonListener(this, 0));
        purchaseButton.setOnClickListener(new SubscriptionButtonListener(this, 1));
    }
}
