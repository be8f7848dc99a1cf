/*
 * Holds its context, its activity (null when the context is not an Activity) and a settings object
 * whose type depends on the constructor: AccountStore for (Context, int), HintSettings for
 * (Activity, HintSettings). The ad methods ask HintSettings for ownership on every call, then
 * either hide the container at once or start a load whose callback later shows it with the ad or
 * hides it.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.veltario.idioms.R;

/**
 * Screen helper; the constructor picks the role. Kind 0 (settings row) switches the night mode
 * kept in AccountStore. Kind 1 and the (Activity, HintSettings) form place ads: a banner at the
 * bottom of a screen and native ads in list rows and dialogs. No ads show for premium users or
 * with "no_ads"; a container whose ad does not load is hidden.
 */
public final class MainScreenHelper {
    public final int kind;
    public final Object context;
    public final Object activity;
    public final Object settings;

    public MainScreenHelper(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.activity = context instanceof Activity ? context : null;
        // Only this form holds the AccountStore that cycleNightMode casts settings to; on the
        // other form that cast throws ClassCastException.
        this.settings = AccountStore.getInstance(context);
    }

    public MainScreenHelper(Activity activity, HintSettings hintSettings) {
        this.kind = 1;
        this.context = activity;
        this.activity = activity;
        // Kind is always 1 here, and the activity doubles as the context the ad methods need.
        this.settings = hintSettings;
    }

    /**
     * Follow the system, then day, then night, then the system again; stored as "night_mode" and
     * applied at once.
     */
    public void cycleNightMode() {
        SharedPreferences preferences = ((AccountStore) settings).preferences;
        // -1 is MODE_NIGHT_FOLLOW_SYSTEM, so an unset key starts the cycle at the system setting.
        int mode = preferences.getInt("night_mode", -1);
        // Example: stored MODE_NIGHT_NO goes to MODE_NIGHT_YES, YES goes to FOLLOW_SYSTEM, and -1
        // or any other value goes to MODE_NIGHT_NO.
        int next = mode == AppCompatDelegate.MODE_NIGHT_NO ? AppCompatDelegate.MODE_NIGHT_YES
                : mode == AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : AppCompatDelegate.MODE_NIGHT_NO;
        preferences.edit().putInt("night_mode", next).apply();
        AppCompatDelegate.setDefaultNightMode(next);
    }

    public boolean adsAllowed() {
        HintSettings hintSettings = HintSettings.getInstance((Context) context);
        // Asked fresh on each call; before HintSettings' first answer arrives nobody counts as
        // premium, so ads are allowed.
        return !hintSettings.isPremium() && !Boolean.TRUE.equals(hintSettings.purchases.get("no_ads"));
    }

    /** A banner in the screen's footer container. */
    public void setupAds(LinearLayout container) {
        Context ctx = (Context) context;
        if (!adsAllowed()) {
            // Hidden right away, so no space is left for an ad that will not load.
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(ctx);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ctx.getString(R.string.banner_ad_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown only once an ad arrives; until then the container keeps whatever
                // visibility it had.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                container.setVisibility(View.GONE);
            }
        });
        // Any earlier banner is removed first, so repeated calls leave one banner in the
        // container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A native ad shown in container; placement tells the places apart (2 test part, 3 vocabulary
     * category, 4 search, 5 exit dialog, 6 more apps list).
     */
    public void loadNativeAd(RelativeLayout container, int placement) {
        Context ctx = (Context) context;
        if (!adsAllowed()) {
            container.setVisibility(View.GONE);
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(ctx, ctx.getString(R.string.native_ad_unit_id))
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(ctx);
                    TextView headline = new TextView(ctx);
                    headline.setText(nativeAd.getHeadline());
                    adView.addView(headline);
                    adView.setHeadlineView(headline);
                    // The headline view is registered before setNativeAd, as the ad SDK needs its
                    // asset views set when the ad is attached; only the headline is shown.
                    adView.setNativeAd(nativeAd);
                    // Each loaded ad replaces the container's earlier content.
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failure hides the container even if an earlier ad was showing in it.
                        container.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
