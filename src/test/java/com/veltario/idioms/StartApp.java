/*
 * Walks the app's start-up as one Robolectric test method, printing what a user would see. It
 * first sets the intro flag if the JVM property asks for it, then builds every content provider
 * listed in the manifest. Next it follows the chain of started activities from the launcher
 * intent, for at most four screens. Each screen goes through its full lifecycle and the main
 * looper is advanced so delayed work runs. The recursive print helper then prints the visible
 * views of the activity and of any dialog still showing. Finally it prints the log lines tagged
 * "Ads".
 */
package com.veltario.idioms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ads2.AccountStore;
import android.content.SharedPreferences;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric the way Android does (README): the Application from the
 * manifest, the launcher activity, then each activity it starts; prints every screen and its
 * visible texts, and the ad requests the app made. -Dintro_shown=true marks the intro as done first. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Boolean.getBoolean reads a JVM system property, not an app setting; commit() writes
    // synchronously, so the flag is stored before any activity reads it.
    if (Boolean.getBoolean("intro_shown")) {
      ((SharedPreferences) AccountStore.getInstance(app).preferences).edit().putBoolean("intro_shown", true).commit();
    }
    // Android creates the manifest's content providers (androidx.startup's among them) at start.
    for (ProviderInfo provider : app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      // Provider class names come from the merged manifest, so each must be on the test classpath;
      // a missing one stops the run with ClassNotFoundException.
      Robolectric.setupContentProvider(
          Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
    }
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The walk stops when the last screen started nothing (the queue returns null) or after four
    // screens, which also ends activities that keep starting each other.
    for (int screen = 0; intent != null && screen < 4; screen++) {
      Class<? extends Activity> cls =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      // Advances six seconds of simulated time so posted and delayed work, such as a timed
      // hand-off to the next screen, runs before printing.
      ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
      System.out.println("== Screen: " + cls.getName() + (activity.isFinishing() ? " (finished)" : ""));
      print(activity.getWindow().getDecorView());
      // The latest dialog is tracked across the whole run, so a dialog from an earlier screen that
      // is still showing is printed again here.
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        System.out.println("== Dialog");
        print(dialog.getWindow().getDecorView());
      }
      // Takes the oldest queued start off the queue, so each started intent is followed once.
      intent = shadowOf(app).getNextStartedActivity();
    }
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
      System.out.println("== Ads: " + item.msg);
    }
  }

  /**
   * Depth-first in child order; a view that is not VISIBLE returns before recursing, so its whole
   * subtree is skipped.
   */
  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
    }
  }
}
