/*
 * Shows an app-open ad when the whole app comes to the foreground, and loads one when none can be
 * shown. It listens to every activity's lifecycle to keep currentActivity up to date, and to the
 * process lifecycle for ON_START, where it chooses between showing and loading.
 */
package com.veltario.idioms.appOpen;

import app.ads2.HintPrefs;
import app.ads2.HintSettings;

import adlisteners.AppOpenAdCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.veltario.idioms.R;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static final boolean ADS_DISABLED = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAdCallback adCallback;
    public Activity currentActivity; // 当前活动
    public final MyApplication application;
    public long loadTime = 0; // 获取广告的时间

    public AppOpenManager(MyApplication myApplication) {
        application = myApplication;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Every condition must hold: hints above zero, no premium, no no_ads purchase, an ad object
     * present, and loadTime less than the limit ago; for example, an ad loaded five hours ago
     * fails the age test.
     */
    public final boolean isAdAvailable() { // 是否可以显示广告
        int leftHints = HintPrefs.getInstance(currentActivity).getHintCount();
        HintSettings hintSettings = HintSettings.getInstance(currentActivity);

        return leftHints > 0
                && !hintSettings.isPremium()
                && !Boolean.TRUE.equals(hintSettings.purchases.get("no_ads")) // 未关闭广告
                && appOpenAd != null // 有广告可显示
                && new Date().getTime() - loadTime < (14400000); // 广告加载不超过 4 小时
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // 显示应用打开广告。
        if (!ADS_DISABLED && isAdAvailable()) {
            appOpenAd.show(currentActivity);
        } else if (!isAdAvailable()) { // 不可用时加载广告
            // A new callback is created for each load and is given this manager.
            adCallback = new AppOpenAdCallback(this);
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(application,
                    currentActivity.getString(R.string.app_open_ad_unit_id),
                    request, 1, adCallback);
        }
    }

    /**
     * ActivityLifecycleCallback 方法。
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even of an activity that is not the current one.
        currentActivity = null;
    }
}
