/*
 * Reads every idiom and its topic from the bundled words database once, in the constructor, into
 * an in-memory list of string pairs. It then serves those pairs to a RecyclerView through the
 * platform's two-line list item. Binding never touches the database, so the cursor and helper are
 * closed before the adapter is used.
 */
package y2;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.hints.IdiomsDatabaseHelper;

/**
 * The word list of the older vocabulary screen: one row per idiom of the given groups (ids = row
 * positions in table_words), in group order, showing the idiom and its topic. The list has no ad
 * or promotion rows, so useAd and promoFlag change nothing here.
 */
public final class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.Holder> {

    /**
     * Keeps the two text views of simple_list_item_2 so that binding needs no view lookups.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView idiom;
        public final TextView topic;

        public Holder(View view) {
            super(view);
            idiom = view.findViewById(android.R.id.text1);
            topic = view.findViewById(android.R.id.text2);
        }
    }

    public final Context context;
    /**
     * Each entry is {idiom, topic_0}, in the order the constructor walked the groups and their
     * ids.
     */
    public final ArrayList<String[]> rows = new ArrayList<>();

    public WordListAdapter(Context context, ArrayList<ArrayList<Integer>> groups, boolean useAd, int promoFlag) {
        this.context = context;
        IdiomsDatabaseHelper helper = new IdiomsDatabaseHelper(context, "idioms_words.db", 1);
        Cursor cursor = helper.getReadableDatabase().query("table_words", null, null, null, null, null, null);
        for (ArrayList<Integer> group : groups) {
            for (Integer id : group) {
                // Ids are used as cursor positions. An id past the table's end makes
                // moveToPosition return false and is skipped, so rows can hold fewer entries than
                // the groups have ids.
                if (cursor.moveToPosition(id)) {
                    rows.add(new String[]{cursor.getString(cursor.getColumnIndex("idiom")),
                            cursor.getString(cursor.getColumnIndex("topic_0"))});
                }
            }
        }
        cursor.close();
        helper.close();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.idiom.setText(rows.get(position)[0]);
        holder.topic.setText(rows.get(position)[1]);
    }
}
