package app.idioms.ui;

import runnables.DelayedAction;

import app.hints.ProgressAnimation;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Polls once a second until the adapter's testResults is set, then ends the loading animation and,
 * 200 ms later, runs DelayedAction with the results.
 */
public final class LoadProgressTask implements Runnable {
    public final TestListAdapter adapter;
    public final HashMap cache;
    public final RelativeLayout container;
    public final DrawerLayout drawer;
    public final Handler handler;
    public final ProgressAnimation loader;
    public final ProgressBar progressBar;

    public LoadProgressTask(TestListAdapter testListAdapter, Handler handler, ProgressAnimation progressAnimation, ProgressBar progressBar, HashMap hashMap, DrawerLayout drawerLayout, RelativeLayout relativeLayout) {
        this.adapter = testListAdapter;
        this.handler = handler;
        this.loader = progressAnimation;
        this.progressBar = progressBar;
        this.cache = hashMap;
        this.drawer = drawerLayout;
        this.container = relativeLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TestListAdapter testListAdapter = this.adapter;
        ArrayList arrayList = testListAdapter.testResults;
        Handler handler = this.handler;
        if (arrayList == null) {
            // results are not loaded yet, check again later
            handler.postDelayed(this, 1000L);
        } else {
            this.loader.cancel();
            // Drops any repost of the adapter's task still queued on this handler, so polling
            // stops once results are in.
            handler.removeCallbacks(testListAdapter.progressTask);
            this.progressBar.setProgress(1000);
            ArrayList arrayList2 = testListAdapter.testResults;
            // new Handler() binds to the looper of the thread running this task.
            new Handler().postDelayed(new DelayedAction(testListAdapter, this.cache, arrayList2, this.drawer, this.container, 2), 200L);
        }
    }
}
