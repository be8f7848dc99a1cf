/*
 * Builds the home screen and keeps it in step with the sign-in state. onCreate fills the pager
 * with one fragment per StudyMode, attaches the tabs, loads the drawer's follow links and the ad,
 * and shows any account that is already signed in. The sign-in menu item leads to
 * onActivityResult, which stores the user's id, name and photo, refreshes the drawer header and
 * starts the progress sync. showAccountInfo then invalidates the menu, so onPrepareOptionsMenu
 * swaps sign-in for sign-out. Back presses and drawer items go to the drawer, to StatusDialog and
 * to MultiTaskHandler.
 */
package com.veltario.idioms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ads2.FragmentSupplier;
import app.ads2.HintSettings;
import app.ads2.MainScreenHelper;
import app.base.BaseActivity;
import app.base.SignInMenuListener;
import app.core.LegacyHelper;
import app.dialogs2.StatusDialog;
import app.hints.StudyMode;
import app.idioms.ui.PageStateAdapter;
import app.stats.UserIdData;
import app.sync.FirestoreSyncHelper;
import app.util.MultiTaskHandler;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.veltario.idioms.lessons.Lesson0Activity;

/**
 * The main screen: the LEARN / TEST / VOCABULARY tabs, the navigation drawer and the toolbar menu
 * with sign-in and sign-out.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static int defaultValue = 0;
    /** Request code of the sign-in flow that SignInMenuListener starts. */
    public static final int SIGN_IN_REQUEST_CODE = 2003;

    public LegacyHelper drawerHelper;
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar(R.id.toolbar, getString(R.string.app_name));
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        tabLayout = findViewById(R.id.tab_layout);
        pager = findViewById(R.id.view_pager);

        // Fragments, item ids and tab titles all follow the order of StudyMode.values(). The
        // mediator below looks tabs up in the same array by position, so page i and tab i always
        // describe the same mode. Each item id is the mode's name, which makes the ids unique.
        StudyMode[] modes = StudyMode.values();
        PageStateAdapter adapter = new PageStateAdapter(getSupportFragmentManager(), getLifecycle());
        for (StudyMode mode : modes) {
            adapter.fragments.add(new FragmentSupplier(mode).get());
            adapter.itemIds.add(mode.name());
        }
        pager.setAdapter(adapter);
        // Runs for each tab position once attached; for example, tab 1 takes the title string and
        // the icon of modes[1].
        new TabLayoutMediator(tabLayout, pager, (tab, i) -> {
            int titleRes = modes[i].titleRes;
            tab.setText(getString(titleRes));
            tab.setIcon(modes[i].iconRes);
        }).attach();

        // Remote Config defaults give the follow-us links that the drawer opens.
        drawerHelper = new LegacyHelper(this);
        drawerHelper.saveFollowLinks();

        // The ad helper gets the shared HintSettings and the layout's ad container to fill.
        new MainScreenHelper(this, HintSettings.getInstance(this)).setupAds((LinearLayout) findViewById(R.id.main_ad_container));

        // Covers a user who is already signed in when the screen opens; a new sign-in is shown
        // later, from onActivityResult.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            showAccountInfo(user.getDisplayName(), user.getEmail(), user.getPhotoUrl());
        }

        // Back first closes an open drawer; otherwise it leaves the app, through the exit dialog
        // (with its ad) unless the user is premium.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The callback is created enabled and is never disabled here, so every back press
                // on this screen passes through it.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else if (HintSettings.getInstance(MainActivity.this).isPremium()) {
                    finish();
                } else {
                    new StatusDialog(MainActivity.this).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Both items get a SignInMenuListener on this activity, kind 0 on sign-in and kind 1 on
        // sign-out; onPrepareOptionsMenu decides which one the user sees.
        menu.findItem(R.id.action_sign_in).setOnMenuItemClickListener(new SignInMenuListener(this, 0));
        menu.findItem(R.id.action_sign_out).setOnMenuItemClickListener(new SignInMenuListener(this, 1));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Reads the Firebase user each time the menu is prepared, so exactly one of sign-in and
        // sign-out is visible. For example, after a sign-in, invalidateOptionsMenu in
        // showAccountInfo reruns this, hiding sign-in and showing sign-out.
        boolean signedIn = FirebaseAuth.getInstance().getCurrentUser() != null;
        menu.findItem(R.id.action_sign_in).setVisible(!signedIn);
        menu.findItem(R.id.action_sign_out).setVisible(signedIn);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the drawer here instead of going back.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        // Only a successful return from the sign-in flow is handled; a cancelled sign-in or any
        // other request code leaves the stored user data as it was.
        if (request == SIGN_IN_REQUEST_CODE && resultCode == RESULT_OK) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                // Sync finds the user by the id saved in UserIdData.
                UserIdData.instance.userData.put("id", user.getUid());
                // A null name or photo is stored as an empty string, so these keys never get a
                // null value here.
                UserIdData.instance.userData.put("name", user.getDisplayName() == null ? "" : user.getDisplayName());
                UserIdData.instance.userData.put("photoURL", user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString());
                UserIdData.saveUserId(this);
                showAccountInfo(user.getDisplayName(), user.getEmail(), user.getPhotoUrl());
                // Sync runs last, after the id has been saved and the header shown.
                FirestoreSyncHelper.getInstance(this).syncProgressFromFirestore(this);
            }
        }
    }

    /** Shows the signed-in account in the drawer header; empty values clear it after sign-out. */
    public void showAccountInfo(String name, String email, Uri photoUrl) {
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.account_name)).setText(name == null || name.isEmpty() ? getString(R.string.app_name) : name);
        ((TextView) header.findViewById(R.id.account_email)).setText(email);
        // Makes onPrepareOptionsMenu run again, so the sign-in and sign-out items match the new
        // account state.
        invalidateOptionsMenu();
    }

    public void onClickStartNewLesson(View view) {
        // Lesson0Activity decides on start whether to repeat wrong answers, repeat due idioms or
        // show new ones.
        startActivity(new Intent(this, Lesson0Activity.class));
    }

    /** The drawer's items are handled by MultiTaskHandler kind 5, which closes the drawer after. */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return new MultiTaskHandler(this, 5).onMenuItemSelected(null, menuItem);
    }
}
