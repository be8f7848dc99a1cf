package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;

import testbindings.TestItemBinding;

import android.widget.LinearLayout;

/**
 * Row holder for TestListAdapter; the binding's root must be a LinearLayout, since it is cast.
 */
public final class TestListHolder extends RecyclerView.ViewHolder {
    public final TestListAdapter adapter;
    public final TestItemBinding binding;

    public TestListHolder(TestListAdapter testListAdapter, TestItemBinding testItemBinding) {
        super((LinearLayout) testItemBinding.root);
        this.adapter = testListAdapter;
        this.binding = testItemBinding;
    }
}
