/*
 * Key listener for the search field that calls SearchActivity.search on the Enter key-down.
 * Returning true consumes only that event; the key-up and every other key return false and go on
 * to the field.
 */
package base;

import android.view.KeyEvent;
import android.view.View;

import com.veltario.idioms.SearchActivity;

/**
 * Runs the search when Enter is pressed in the search field.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN runs the search once per press, not again on release.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            SearchActivity.search(activity);
            return true;
        }
        return false;
    }
}
