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

import app.ads2.AppSettingsLoader;
import app.ads2.HintSettings;
import app.ads2.MainScreenHelper;
import app.base.BaseActivity;
import app.base.SignInMenuListener;
import app.stats.UserIdData;
import app.sync.FirestoreSyncHelper;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The main screen: the LEARN / TEST / VOCABULARY tabs, the navigation drawer and the toolbar menu
 * with sign-in and sign-out.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static int defaultValue = 0;
    /** Request code of the sign-in flow that SignInMenuListener starts. */
    public static final int requestCode = 2003;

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



        new MainScreenHelper(this, HintSettings.getInstance(this)).setupAds((LinearLayout) findViewById(R.id.main_ad_container));

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            showAccountInfo(user.getDisplayName(), user.getEmail(), user.getPhotoUrl());
        }

        // Back first closes an open drawer; otherwise it leaves the app, through the exit dialog
        // (with its ad) unless the user is premium.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else if (HintSettings.getInstance(MainActivity.this).isPremium()) {
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.action_sign_in).setOnMenuItemClickListener(new SignInMenuListener(this, 0));
        menu.findItem(R.id.action_sign_out).setOnMenuItemClickListener(new SignInMenuListener(this, 1));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
        if (request == requestCode && resultCode == RESULT_OK) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                // Sync finds the user by the id saved in UserIdData.
                UserIdData.instance.userData.put("id", user.getUid());
                UserIdData.instance.userData.put("name", user.getDisplayName() == null ? "" : user.getDisplayName());
                UserIdData.instance.userData.put("photoURL", user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString());
                UserIdData.saveUserId(this);
                showAccountInfo(user.getDisplayName(), user.getEmail(), user.getPhotoUrl());
                FirestoreSyncHelper.getInstance(this).syncProgressFromFirestore(this);
            }
        }
    }

    /** Shows the signed-in account in the drawer header; empty values clear it after sign-out. */
    public void showAccountInfo(String name, String email, Uri photoUrl) {
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.account_name)).setText(name == null || name.isEmpty() ? getString(R.string.app_name) : name);
        ((TextView) header.findViewById(R.id.account_email)).setText(email);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = this;
        int itemId = menuItem.getItemId();
        // If the last read is newer than the last write, local progress is uploaded;
        // otherwise progress is pulled. Unboxing throws NullPointerException if
        // "lastFirestoreRead" is absent from userData.
        if (itemId == 2131296831) {
            UserIdData userIdData = UserIdData.instance;
            userIdData.getClass();
            long longValue = ((Long) userIdData.userData.get("lastFirestoreRead")).longValue();
            UserIdData userIdData2 = UserIdData.instance;
            userIdData2.getClass();
            boolean readAfterWrite = longValue > UserIdData.getLastFirestoreWrite();
            FirestoreSyncHelper firestoreSyncHelper = FirestoreSyncHelper.getInstance(mainActivity);
            if (readAfterWrite) {
                firestoreSyncHelper.uploadLocalProgress(mainActivity);
            } else {
                firestoreSyncHelper.syncProgressFromFirestore(mainActivity);
            }
        } else if (itemId == 2131296834) {
            AppSettingsLoader.getInstance(mainActivity).openPurchaseScreen(mainActivity, null);
        } else if (itemId == 2131296822) {
            mainActivity.startActivity(new Intent(mainActivity, HowItWorksActivity.class));
        } else if (itemId == 2131296829) {
            String string = mainActivity.getResources().getString(2131886405);
            Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=com.example.idioms&referrer=utm_source%3Din_app_sharing%26utm_medium%3Dinvite_friends");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", string + "\n" + parse);
            mainActivity.startActivity(intent);
        }
        ((DrawerLayout) mainActivity.findViewById(2131296584)).closeDrawer(GravityCompat.START);
        return true;
    }
}
