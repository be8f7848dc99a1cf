/*
 * Runs once a test's questions are ready. It removes the loading overlay from the drawer, clears
 * the adapter's previous results and starts TestActivity with a Test built from the row's map and
 * the questions.
 */
package runnables;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.veltario.idioms.R;
import com.veltario.idioms.tests.TestActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.idioms.ui.TestListAdapter;
import app.listeners.Test;

/**
 * Kind 2: the questions of a test are loaded; the loading overlay goes and the test starts. A
 * test of the meaning part asks for the idiom of a meaning (test_fill), the context part fills the
 * blank of an example (test_fill_blank).
 */
public final class DelayedAction implements Runnable {
    public final TestListAdapter adapter;
    public final HashMap test;
    public final ArrayList questions;
    public final DrawerLayout drawer;
    public final RelativeLayout overlay;
    public final int kind;

    public DelayedAction(TestListAdapter adapter, HashMap test, ArrayList questions, DrawerLayout drawer, RelativeLayout overlay, int kind) {
        this.adapter = adapter;
        this.test = test;
        this.questions = questions;
        this.drawer = drawer;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void run() {
        drawer.removeView(overlay);
        adapter.testResults = null;
        // The mode is compared with the localized mode_meaning string, so selectedMode must hold
        // text from the same resources. Any other value counts as the context part.
        boolean meaning = adapter.selectedMode.equals(adapter.context.getString(R.string.mode_meaning));
        String name = adapter.context.getString(meaning ? R.string.test_fill : R.string.test_fill_blank);
        Intent intent = new Intent(adapter.context, TestActivity.class);
        // The map must hold an Integer under "_id" and a String under "word"; any other type there
        // throws a ClassCastException.
        intent.putExtra("test", new Test((Integer) test.get("_id"), name, (String) test.get("word"), questions));
        adapter.context.startActivity(intent);
    }
}
