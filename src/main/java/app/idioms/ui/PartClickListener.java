/*
 * Expands or collapses a part card's test list in IdiomAdapter. A click on an open list collapses
 * it. Otherwise, on the first expand only, the part's rows are read from the "tests" table of
 * idioms_tests.db, one HashMap per row, and cached in the adapter's store under the part key. The
 * list then goes to a BackgroundTask posted 200 ms later on the main looper, a native ad is
 * requested for the card's container, and the list and detail text are shown.
 */
package app.idioms.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import app.ads.tasks.BackgroundTask;
import app.ads2.MainScreenHelper;
import app.hints.IdiomsDatabaseHelper;

import app.bindings.ButtonHolder;
import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PartClickListener implements View.OnClickListener {
    public final IdiomAdapter adapter;
    public final ButtonHolder holder;
    /**
     * label is the card title that was shown; partKey is the value matched against the part column
     * and used as the cache key.
     */
    public final String label;
    public final String partKey;

    public PartClickListener(IdiomAdapter idiomAdapter, ButtonHolder buttonHolder, String partKey, String label) {
        this.adapter = idiomAdapter;
        this.holder = buttonHolder;
        this.partKey = partKey;
        this.label = label;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IdiomAdapter idiomAdapter = this.adapter;
        ButtonHolder buttonHolder = this.holder;
        // The list's current visibility decides the action: VISIBLE means collapse, and INVISIBLE
        // or GONE means expand.
        int visibility = buttonHolder.recyclerView.getVisibility();
        View detailText = buttonHolder.detailText;
        ImageView expandButton = buttonHolder.expandButton;
        RelativeLayout container = buttonHolder.container;
        View recyclerView = buttonHolder.recyclerView;
        // A visible list means collapse: hide it (GONE) and empty the container so the
        // next expand starts from a clean layout.
        if (visibility == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            container.removeAllViews();
            expandButton.setImageResource(R.drawable.ic_arrow_collapsed);
            detailText.setVisibility(View.INVISIBLE);
            return;
        }
        // The store must be the HashMap of part mode (viewType 1); any other type throws
        // ClassCastException here.
        HashMap cache = (HashMap) idiomAdapter.store;
        String partKey = this.partKey;
        // Loaded once per part key. An empty result still caches an empty list, so later expands
        // skip the database.
        if (!cache.containsKey(partKey)) {
            ArrayList list = new ArrayList();
            Cursor cursor = null;
            SQLiteDatabase database = null;
            IdiomsDatabaseHelper helper = null;
            try {
                helper = new IdiomsDatabaseHelper(idiomAdapter.context, "idioms_tests.db", 1);
                database = helper.getReadableDatabase();
                // All columns of the rows whose part equals partKey; the key is bound as a
                // selection argument, not joined into the SQL.
                cursor = database.query("tests", null, "part = ?", new String[]{partKey}, null, null, null);
                if (cursor.moveToFirst()) {
                    do {
                        HashMap map = new HashMap();
                        // Map keys repeat the column names; is_open becomes a Boolean that is true
                        // only for 1, and the three times are read as longs. A missing column
                        // makes getColumnIndexOrThrow throw, and then nothing is cached for the
                        // part.
                        map.put("_id", cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                        map.put("is_open", cursor.getInt(cursor.getColumnIndexOrThrow("is_open")) == 1);
                        map.put("word", cursor.getString(cursor.getColumnIndexOrThrow("word")));
                        map.put("first_time", cursor.getLong(cursor.getColumnIndexOrThrow("first_time")));
                        map.put("last_time", cursor.getLong(cursor.getColumnIndexOrThrow("last_time")));
                        map.put("test_time", cursor.getLong(cursor.getColumnIndexOrThrow("test_time")));
                        map.put("score", cursor.getInt(cursor.getColumnIndexOrThrow("score")));
                        map.put("questions", cursor.getInt(cursor.getColumnIndexOrThrow("questions")));
                        map.put("right_answers", cursor.getInt(cursor.getColumnIndexOrThrow("right_answers")));
                        map.put("right_answers_in_row", cursor.getInt(cursor.getColumnIndexOrThrow("right_answers_in_row")));
                        map.put("speed", cursor.getInt(cursor.getColumnIndexOrThrow("speed")));
                        list.add(map);
                    } while (cursor.moveToNext());
                }
            } finally {
                // Cursor, database and helper are closed in the reverse order of opening, each
                // only if it was created, even when the query throws.
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
                if (helper != null) {
                    helper.close();
                }
            }
            cache.put(partKey, list);
        }
        ArrayList partTests = (ArrayList) cache.get(partKey);
        new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask(idiomAdapter, buttonHolder, this.label, partTests, 10, false), 200L);
        // The container itself has the id main_layout, and findViewById checks a view's own id
        // first, so this returns the container.
        RelativeLayout layout = container.findViewById(R.id.main_layout);
        new MainScreenHelper(container.getContext(), 1).loadNativeAd(layout, 2);
        expandButton.setImageResource(R.drawable.ic_arrow_expanded);
        recyclerView.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.VISIBLE);
    }
}
