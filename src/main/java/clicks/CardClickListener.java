/*
 * Keeps an adapter, a row holder, a payload and a kind, and casts them on click according to kind.
 * Any kind other than 1 or 2 does nothing. For kind 1 the payload is the row's map; for kind 2 it
 * is any object whose text is shown.
 */
package clicks;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import app.dialogs2.RewardDialog;
import app.idioms.ui.TestListAdapter;
import app.unlock.UnlockRequest;

/**
 * Clicks on a test row, by kind: 1 (the "get" button of a locked test) offers to open it by a
 * rewarded ad (RewardDialog); 2 (the stats area of an open test) shows the stats text.
 */
public final class CardClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object holder;
    public final Object payload;
    public final int kind;

    public CardClickListener(Object adapter, Object holder, Object payload, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            TestListAdapter testListAdapter = (TestListAdapter) adapter;
            HashMap map = (HashMap) payload;
            // The row map's "_id" goes to RewardDialog as an Integer, and the adapter's context
            // hosts the dialog.
            RewardDialog dialog = new RewardDialog(testListAdapter.context, (Integer) map.get("_id"));
            // Set before show, so the dialog already holds the test to open once the reward is
            // earned.
            dialog.pending = new UnlockRequest(testListAdapter, holder, map);
            dialog.show();
        } else if (kind == 2) {
            // The payload's toString is the toast text, shown for the long duration.
            Toast.makeText(((TestListAdapter) adapter).context, payload.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
