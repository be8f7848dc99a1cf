/*
 * Wraps the NativeAdBinding of one ad slot row, whose container ContentAdapter fills with a native
 * ad.
 */
package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;


import app.bindings.NativeAdBinding;

/**
 * Ad slot row.
 */
public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public final NativeAdBinding binding;

    public NativeAdHolder(NativeAdBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
