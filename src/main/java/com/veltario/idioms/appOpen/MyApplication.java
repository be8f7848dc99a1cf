/*
 * Initializes the ads SDK at app start, then creates the manager, which registers its own
 * lifecycle listeners.
 */
package com.veltario.idioms.appOpen;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import adlisteners.AdsInitListener;

public class MyApplication extends Application {
  @Override
  public final void onCreate() {
    super.onCreate();
    MobileAds.initialize(this, new AdsInitListener());
    new AppOpenManager(this);
  }
}
