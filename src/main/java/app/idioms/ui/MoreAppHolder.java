/*
 * Wraps the MoreAppBinding of one app row built by ContentAdapter, giving its root view to
 * RecyclerView.
 */
package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;


import app.bindings.MoreAppBinding;

/**
 * App row.
 */
public final class MoreAppHolder extends RecyclerView.ViewHolder {
    public final MoreAppBinding binding;

    public MoreAppHolder(MoreAppBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
