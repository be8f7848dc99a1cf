/*
 * Keeps a test row's view binding and the TestListAdapter that created it, and passes the
 * binding's root as the item view; the adapter reads both fields when binding the row.
 */
package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;

import testbindings.TestItemBinding;


/**
 * Row holder for TestListAdapter.
 */
public final class TestListHolder extends RecyclerView.ViewHolder {
    public final TestListAdapter adapter;
    public final TestItemBinding binding;

    public TestListHolder(TestListAdapter adapter, TestItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
