/*
 * Decides at launch whether to show the intro splash. If the intro_shown preference is false, it
 * shows the splash, styles the status and navigation bars for light or dark mode, schedules a
 * navigation task five seconds later and asks Purchases for offerings through a callback that
 * holds the same handler and task. Otherwise it opens MainActivity at once. The saved night mode
 * is applied before super.onCreate so the activity is created with that theme.
 */
package com.veltario.idioms;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import util.OfferingsCallback;

import navigation.NavigationTask;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.revenuecat.purchases.Purchases;

public class SplashActivity extends AppCompatActivity {
    /**
     * finish removes the splash from the back stack, so pressing Back in MainActivity does not
     * return here.
     */
    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish(); // 终止启动活动
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // A missing preference gives -1, which AppCompatDelegate treats as following the system
        // setting.
        int nightMode = AccountStore.getInstance(this).preferences.getInt("night_mode", -1); // 夜间模式
        AppCompatDelegate.setDefaultNightMode(nightMode);
        super.onCreate(savedInstanceState);
        HintSettings.getInstance(this);
        AccountStore accountStore = AccountStore.getInstance(this);
        SharedPreferences preferences = accountStore.preferences;

        if (!preferences.getBoolean("intro_shown", false)) {

            setContentView(R.layout.activity_splash);

            // Masking keeps only the night bits; light mode is any value other than night-yes, so
            // an undefined night mode also counts as light.
            int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isLightMode = uiMode != Configuration.UI_MODE_NIGHT_YES;
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    int flags = 0;
                    if (isLightMode) {
                        flags = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                    }
                    // The mask argument limits the change to the light-status-bar bit, so passing
                    // 0 in dark mode clears it and leaves other appearance bits untouched.
                    insetsController.setSystemBarsAppearance(flags, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.bar_color));
            } else {
                // Before API 30 the same effect is made on the decor view's visibility flags: OR
                // sets dark icons in light mode, AND-NOT clears them in dark mode, and all other
                // flags are kept.
                int flags = window.getDecorView().getSystemUiVisibility();
                // 浅色模式下使用深色状态栏图标
                if (isLightMode) {
                    //noinspection deprecation
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    //noinspection deprecation
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(flags);
            }

            // 状态颜色
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.bar_color));

            Handler handler = new Handler(Looper.getMainLooper());
            NavigationTask navigationTask = new NavigationTask(
                    2,
                    this,
                    accountStore,
                    false
            );

            // 清除 RevenueCat 缓存
            Purchases.getSharedInstance().invalidateCustomerInfoCache();

            // 5 秒后执行导航任务
            handler.postDelayed(navigationTask, 5000);

            // 等待 RC 响应
            Purchases purchases = Purchases.getSharedInstance();
            // The callback receives references to the handler and to the same task posted above.
            OfferingsCallback offeringsCallback = new OfferingsCallback();
            offeringsCallback.activity = this;
            offeringsCallback.handler = handler;
            offeringsCallback.timeoutTask = navigationTask;
            offeringsCallback.accountStore = accountStore;
            purchases.getOfferings(offeringsCallback);
        } else {
            openMainActivity();
        }
    }
}
