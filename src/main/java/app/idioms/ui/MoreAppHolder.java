package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import app.bindings.MoreAppBinding;

/**
 * App row. The constructor cast requires the binding root to be a LinearLayout.
 */
public final class MoreAppHolder extends RecyclerView.ViewHolder {
    public final MoreAppBinding binding;

    public MoreAppHolder(MoreAppBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
