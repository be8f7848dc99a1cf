/*
 * Shows a list of other apps in a portrait screen that has an up button in its toolbar. After
 * loading the saved app state, it decides whether the list may show ads. It then hands that
 * decision and the analytics instance to MoreAppsAdapter, which builds the rows. Status bar icons
 * switch between light and dark according to the night-mode setting.
 */
package com.veltario.idioms;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import g3.MoreAppsAdapter;
import f2.ColorResolver;
import k3.AppController;

public class MoreAppsActivity extends AppCompatActivity {
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.textColorMAIN));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.more_apps));
        }

        // The saved state is loaded before the isPremium and isAdFree checks below read it.
        AppController.load(this);
        /*
         *  set up RecyclerView
         * */
        RecyclerView rv = findViewById(R.id.rv);
        // Declares that the list's own size does not depend on its content, which lets
        // RecyclerView skip some layout passes when items change.
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

        /*
         * no ads if either of the two ad-free flags is set
         * */
        boolean isAds = true;
        // Premium is checked first, and the ad-free flag is read only when that check fails. Ads
        // stay on only when both flags are false. For example, premium false and ad-free true
        // gives no ads.
        if (AppController.isPremium(this)) {
            isAds = false;
        } else {
            if (AppController.isAdFree(this)) {
                isAds = false;
            }
        }
        // The adapter receives the ad decision and the analytics instance and fills the list from
        // them.
        MoreAppsAdapter adapter = new MoreAppsAdapter(this, isAds, mFirebaseAnalytics);
        rv.setAdapter(adapter);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // night mode (2): light status bar icons, otherwise dark ones
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 23, neither branch changes the status bar, so its default look stays.
                int flags = getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
                getWindow().setStatusBarColor(ColorResolver.getStatusBarColor(getResources()));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(ColorResolver.getStatusBarColor(getResources()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

}
