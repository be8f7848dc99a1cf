/*
 * ViewHolder that keeps its ItemRowBinding and owning ContentAdapter, with the binding's root as
 * item view; selected starts false.
 */
package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ItemRowBinding;


public final class SelectableHolder extends RecyclerView.ViewHolder {
    public final ItemRowBinding binding;
    public final ContentAdapter adapter;
    public boolean selected = false;

    public SelectableHolder(ContentAdapter adapter, ItemRowBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
