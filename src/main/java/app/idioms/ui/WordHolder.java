/*
 * Wraps the WordRowBinding of one word row, which WordListAdapter creates and binds and
 * ItemClickListener updates.
 */
package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;


import app.bindings.WordRowBinding;

public final class WordHolder extends RecyclerView.ViewHolder {
    public final WordRowBinding binding;

    public WordHolder(WordRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
