/*
 * ViewHolder built from a CardItemBinding, with the binding's root, cast to LinearLayout, as the
 * item view.
 */
package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;

import cards.CardItemBinding;

import android.widget.LinearLayout;

public final class CardHolder extends RecyclerView.ViewHolder
{
    public final CardItemBinding binding;

    public CardHolder(CardItemBinding binding2)
    {
        super((LinearLayout) binding2.root);
        this.binding = binding2;
    }
}
