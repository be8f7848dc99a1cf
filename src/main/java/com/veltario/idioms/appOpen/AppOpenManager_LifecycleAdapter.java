package com.veltario.idioms.appOpen;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards process lifecycle events to AppOpenManager; only ON_START is handled, and when a logger
 * is present onStart runs at most once per dispatch.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onlyImplementing, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // With onlyImplementing true, nothing is called, because the manager's handler comes from an
    // annotation, not an implemented interface.
    if (onlyImplementing) return;

    if (event == Lifecycle.Event.ON_START) {
      boolean hasCalled = false;
      if (hasLogger) {
        // 记录 onStart 已调用，避免重复调用
        hasCalled = !logger.approveCall("onStart", 1);
      }
      if (hasCalled) return;
      appOpenManager.onStart();
      return;
    }
  }
}
