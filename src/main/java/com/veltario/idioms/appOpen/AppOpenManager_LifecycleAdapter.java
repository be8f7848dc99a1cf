package com.veltario.idioms.appOpen;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public class AppOpenManager_LifecycleAdapter {

  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  /**
   * With onlyImplementing set, nothing runs. With a logger, bit 1 of the "onStart" mask marks the
   * call, so a second ON_START on the same logger doesn't call onStart again. Other events are
   * ignored.
   */
  public final void callMethodsForEvent(Lifecycle.Event event, boolean onlyImplementing, w1.j_2 logger) {
    boolean hasLogger = logger != null;
    if (onlyImplementing) return;

    if (event == Lifecycle.Event.ON_START) {
      boolean hasCalled = false;
      if (hasLogger) {
        // 记录 onStart 已调用，避免重复调用
        HashMap calledMethods = (HashMap) logger.b;
        Integer previousMask = (Integer) calledMethods.get("onStart");
        int mask = previousMask != null ? previousMask : 0;
        hasCalled = (mask & 1) != 0;
        calledMethods.put("onStart", mask | 1);
      }
      if (hasCalled) return;
      appOpenManager.onStart();
      return;
    }
  }
}
