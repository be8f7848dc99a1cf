package app.idioms.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * fragments and itemIds are public and must be kept in step: getItemId(i) indexes itemIds for
 * every i below getItemCount().
 */
public final class PageStateAdapter extends FragmentStateAdapter {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList itemIds = new ArrayList();

    public PageStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from String.hashCode, so two different strings with equal hashes give the same
        // id.
        return ((String) this.itemIds.get(position)).hashCode();
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Any stored string whose hash equals itemId counts as a match.
        Iterator it = this.itemIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
