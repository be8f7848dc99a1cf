package app.idioms.ui;

import recycler.BaseViewHolder;

import android.widget.LinearLayout;

import bindings.OfferingsCallback;

/**
 * Ad slot row. The constructor cast requires the binding root to be a LinearLayout.
 */
public final class NativeAdHolder extends BaseViewHolder {
    public final OfferingsCallback binding;

    public NativeAdHolder(OfferingsCallback binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
