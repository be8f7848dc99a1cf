/*
 * Process-wide singleton whose state is filled asynchronously: the first getInstance starts
 * refresh(), and until the store's callback arrives every check reports nothing owned. apply()
 * replaces the whole map on each answer, and all the premium getters read the one flag it sets.
 */
package app.ads2;

import android.content.Context;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.HashMap;

/**
 * What the user owns: the premium subscription and single purchases or unlocks such as "no_ads",
 * "practice", "hint", "intermediate", "advanced", "tests", "tests_meaning", "pronunciation".
 * The map below is keyed by the store's active entitlement ids; an active "premium..."
 * entitlement is the subscription. The state is kept in memory and starts with nothing owned;
 * refresh() asks the store again.
 */
public final class HintSettings {

    private static HintSettings instance;

    public final HashMap<String, Boolean> purchases = new HashMap<>();

    private boolean premium;

    private HintSettings() {
    }

    public static synchronized HintSettings getInstance(Context context) {
        if (instance == null) {
            instance = new HintSettings();
            // Only this first refresh runs on its own; later ones need an explicit call.
            instance.refresh();
        }
        return instance;
    }

    /**
     * Reloads the owned items from the store.
     */
    public void refresh() {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                apply(customerInfo);
            }

            // An error keeps the owned items from the last successful answer.
            @Override
            public void onError(PurchasesError error) {
            }
        });
    }

    public void apply(CustomerInfo customerInfo) {
        boolean subscribed = false;
        // Clearing first drops entitlements that are no longer active.
        purchases.clear();
        for (String id : customerInfo.getEntitlements().getActive().keySet()) {
            purchases.put(id, Boolean.TRUE);
            // Example: active ids premium_yearly and no_ads put both in the map and set premium;
            // no_ads alone leaves premium false.
            subscribed |= id.startsWith("premium");
        }
        premium = subscribed;
    }

    public boolean isPremium() {
        return premium;
    }

    /** Premium users see no hint offers. */
    public boolean isHidden() {
        return premium;
    }

    /** The voice choice is a premium feature. */
    public boolean isEnabled() {
        return premium;
    }

    public boolean isVoiceAvailable() {
        return premium;
    }

    public boolean isPurchased() {
        return premium;
    }

    public boolean isUnlocked(String key) {
        // A key not in the map, or not loaded yet, reads false.
        return Boolean.TRUE.equals(purchases.get(key));
    }
}
