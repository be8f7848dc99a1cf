package app.idioms.ui;

import recycler.BaseViewHolder;

import android.widget.LinearLayout;

import widgets.MoreAppBinding;

/**
 * App row. The constructor cast requires the binding root to be a LinearLayout.
 */
public final class MoreAppHolder extends BaseViewHolder {
    public final MoreAppBinding binding;

    public MoreAppHolder(MoreAppBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
