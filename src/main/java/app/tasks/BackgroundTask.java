/*
 * Reads one test's idioms from the word database and assigns the resulting list to the adapter.
 * run always treats the target as a TestListAdapter and the payload as a map holding the test
 * title under "word". It opens and closes its own database helper each time.
 */
package app.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import app.hints.IdiomsDatabaseHelper;
import app.idioms.ui.TestListAdapter;
import app.model.Idiom;

/**
 * Loads the questions of one test off the main thread (kind 5): the idioms whose topic is the
 * test's title ("word"), handed to the adapter's testResults, which LoadProgressTask waits for.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public BackgroundTask(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        TestListAdapter adapter = (TestListAdapter) target;
        HashMap test = (HashMap) payload;
        ArrayList questions = new ArrayList();
        IdiomsDatabaseHelper helper = new IdiomsDatabaseHelper(adapter.context, "idioms_words.db", 1);
        SQLiteDatabase database = helper.getReadableDatabase();
        // An exact match on topic_0, passed as a bind argument, so titles containing quotes need
        // no escaping.
        Cursor cursor = database.query("table_words", null, "topic_0 = ?", new String[]{(String) test.get("word")}, null, null, null);
        // An empty result skips the loop and leaves an empty list.
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                // Rows for which Idiom.load returns null are dropped, so the list can be shorter
                // than the row count.
                Idiom idiom = Idiom.load(adapter.context, cursor, null, null, id);
                if (idiom != null) {
                    questions.add(idiom);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        helper.close();
        // A whole new list, assigned only after it is complete and the cursor and helper are
        // closed.
        adapter.testResults = questions;
    }
}
