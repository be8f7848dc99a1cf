package app.idioms.ui;

import recycler.BaseViewHolder;

import android.widget.LinearLayout;

import words.WordRowBinding;

public final class WordHolder extends BaseViewHolder {
    public final WordRowBinding binding;

    public WordHolder(WordRowBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
