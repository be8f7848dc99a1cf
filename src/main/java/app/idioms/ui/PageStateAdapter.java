package app.idioms.ui;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.l_2;
import androidx.viewpager2.adapter.d_2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * fragments and itemIds are public and must be kept in step: b(i) indexes itemIds for every i
 * below a().
 */
public final class PageStateAdapter extends d_2 {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList itemIds = new ArrayList();

    public PageStateAdapter(Y_2 fragmentManager, l_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int a() {
        return this.fragments.size();
    }

    @Override
    public final long b(int i) {
        // Ids come from String.hashCode, so two different strings with equal hashes give the same
        // id.
        return ((String) this.itemIds.get(i)).hashCode();
    }

    @Override
    public final boolean m(long j) {
        // Any stored string whose hash equals j counts as a match.
        Iterator it = this.itemIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).hashCode() == j) {
                return true;
            }
        }
        return false;
    }
}
