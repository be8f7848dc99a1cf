/*
 * Polls, on the given Handler, until the TestListAdapter has its testResults list, and re-posts
 * itself every second while that list is null. Once results exist it cancels the loading
 * animation, drops the adapter's pending progress task and fills the bar. 200 ms later it hands
 * the results, cache, drawer and container to DelayedAction with code 2.
 */
package app.idioms.ui;

import runnables.DelayedAction;

import app.hints.ProgressAnimation;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoadProgressTask implements Runnable {
    public final TestListAdapter adapter;
    public final HashMap cache;
    public final RelativeLayout container;
    public final DrawerLayout drawer;
    public final Handler handler;
    public final ProgressAnimation loader;
    public final ProgressBar progressBar;

    public LoadProgressTask(TestListAdapter adapter, Handler handler, ProgressAnimation loader, ProgressBar progressBar, HashMap cache, DrawerLayout drawer, RelativeLayout container) {
        this.adapter = adapter;
        this.handler = handler;
        this.loader = loader;
        this.progressBar = progressBar;
        this.cache = cache;
        this.drawer = drawer;
        this.container = container;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TestListAdapter testListAdapter = this.adapter;
        ArrayList testResults = testListAdapter.testResults;
        Handler handler = this.handler;
        if (testResults == null) {
            // results are not loaded yet, check again later
            handler.postDelayed(this, 1000L);
        } else {
            this.loader.cancel();
            // When this task is the adapter's progressTask, this removes any copy of it still
            // queued on the handler.
            handler.removeCallbacks(testListAdapter.progressTask);
            this.progressBar.setProgress(1000);
            ArrayList results = testListAdapter.testResults;
            // new Handler() uses the looper of the thread running this task.
            new Handler().postDelayed(new DelayedAction(testListAdapter, this.cache, results, this.drawer, this.container, 2), 200L);
        }
    }
}
