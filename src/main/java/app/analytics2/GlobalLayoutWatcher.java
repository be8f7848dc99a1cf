/*
 * Keeps one layout listener per activity in a shared static map, keyed by the activity's hashCode.
 * attach registers a watcher on the root view's ViewTreeObserver and runs an ObserverTask on the
 * main thread at once. onGlobalLayout runs the same kind of task after each later layout pass.
 * detach drops the map entry and unregisters the listener. The weak reference does not keep the
 * activity reachable while its watcher sits in the map.
 */
package app.analytics2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import observers.ObserverTask;

public final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

  public final WeakReference<Activity> activityRef;
  /**
   * attach skips any activity whose hashCode is already a key, and detach removes by the same key.
   */
  public static final HashMap<Integer, GlobalLayoutWatcher> watchers = new HashMap<>();
  public final Handler handler;
  /**
   * Set by attach and cleared by detach, which only unregisters the listener when the flag was
   * set.
   */
  public final AtomicBoolean dispatched;

  public GlobalLayoutWatcher(Activity activity) {
    activityRef = new WeakReference<>(activity);
    handler = new Handler(Looper.getMainLooper());
    dispatched = new AtomicBoolean(false);
  }

  public static void attach(Activity activity) {
    int key = activity.hashCode();
    if (watchers.containsKey(key)) return;

    GlobalLayoutWatcher watcher = new GlobalLayoutWatcher(activity);
    watchers.put(key, watcher);
    // A new watcher starts false, so this call only marks it dispatched.
    if (watcher.dispatched.getAndSet(true)) return;

    View view = watcher.getRootView();
    if (view != null) {
      ViewTreeObserver observer = view.getViewTreeObserver();
      // An observer that is no longer alive cannot take listeners, so this returns with the
      // watcher still mapped.
      if (!observer.isAlive()) return;

      observer.addOnGlobalLayoutListener(watcher);

      // Run the task on the main thread
      Runnable runnable = new ObserverTask(watcher, 7);
      // On the main thread the task runs right away; from any other thread it is posted to the
      // main looper.
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
        runnable.run();
      } else {
        watcher.handler.post(runnable);
      }
    }
  }

  public static void detach(Activity activity) {
    int key = activity.hashCode();
    if (!watchers.containsKey(key)) return;

    GlobalLayoutWatcher watcher = watchers.get(key);
    watchers.remove(key);
    // The map entry is already gone here, so a watcher that was never dispatched is dropped
    // without touching the view tree.
    if (!watcher.dispatched.getAndSet(false)) return;

    View view = watcher.getRootView();
    if (view != null) {
      ViewTreeObserver observer = view.getViewTreeObserver();
      if (!observer.isAlive()) return;
      observer.removeOnGlobalLayoutListener(watcher);
    }
  }

  public final View getRootView() {
    Activity activity = activityRef.get();
    if (activity == null) return null;

    // Root view of the activity window's decor view.
    Window window = activity.getWindow();
    // Null when the activity has been collected or has no window.
    return (window == null) ? null : window.getDecorView().getRootView();
  }

  @Override
  public void onGlobalLayout() {
    // Run the task on the main thread.
    Runnable runnable = new ObserverTask(this, 7);
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      runnable.run();
    } else {
      handler.post(runnable);
    }
  }
}
