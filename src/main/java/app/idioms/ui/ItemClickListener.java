/*
 * Handles clicks on a word row from WordListAdapter. Mode 0 opens a LessonDialog for the word with
 * the row's meaning view. Any other mode toggles the word's is_learning flag, stored through
 * Idiom's progress helpers, and updates the checkbox. Unticking a word that shows its title also
 * resets its repeat count and switches the row back to the progress bar.
 */
package app.idioms.ui;

import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;

import app.dialogs2.LessonDialog;

import app.model.Idiom;

import app.bindings.WordRowBinding;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 for the card click, any other value for the checkbox click, as WordListAdapter sets them.
     */
    public final int mode;
    public final WordListAdapter adapter;
    public final Idiom word;
    public final WordHolder wordHolder;

    public ItemClickListener(WordListAdapter adapter, Idiom idiom, WordHolder wordHolder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.word = idiom;
        this.wordHolder = wordHolder;
    }

    @Override
    public final void onClick(View view) {
        boolean learning = false;
        switch (this.mode) {
            case 0:
                WordListAdapter adapter = this.adapter;
                adapter.getClass();
                new LessonDialog(adapter.context, this.word, (TextView) this.wordHolder.binding.meaningView).show();
                return;
            default:
                WordListAdapter wordAdapter = this.adapter;
                wordAdapter.getClass();
                int wordId = this.word.id;
                BaseActivity baseActivity = wordAdapter.context;
                // Only a stored value of exactly 1 counts as learning; anything else is treated as
                // not learning and is set to 1 below.
                if (Idiom.getProgress(baseActivity, "is_learning", wordId) == 1L) {
                    learning = true;
                }
                WordHolder wordHolder = this.wordHolder;
                int id = this.word.id;
                WordRowBinding binding = wordHolder.binding;
                if (learning) {
                    binding.checkBox.setChecked(false);
                    BaseActivity baseActivity2 = wordAdapter.context;
                    Idiom word = this.word;
                    Idiom.updateProgress(baseActivity2, "is_learning", word.id, 0L);
                    // WordListAdapter shows the title only when the
                    // repeat count is at least 12, so unticking such a word also resets its repeat
                    // count to 0.
                    if (binding.titleView.getVisibility() == View.VISIBLE) {
                        // The reset is written both to storage and to the in-memory word, so a
                        // later rebind shows the progress bar too.
                        Idiom.updateIntProgress(baseActivity2, "repeat_calc", id, 0);
                        word.repeatCount = 0;
                        Idiom.updateProgress(baseActivity2, "is_learning", word.id, 0L);
                        binding.titleView.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        // repeatCount was just set to 0, so the bar branch below runs and gets the
                        // percent for zero repeats.
                        int repeatCount = word.repeatCount;
                        if (repeatCount >= 12) {
                            binding.titleView.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                            return;
                        }
                        binding.titleView.setVisibility(View.GONE);
                        binding.progressBar.setProgress(app.stats.ProgressMath.repeatPercent(repeatCount));
                        return;
                    }
                    return;
                }
                BaseActivity baseActivity3 = wordAdapter.context;
                // Ticking only sets the flag; the repeat count is left unchanged.
                Idiom.updateProgress(baseActivity3, "is_learning", id, 1L);
                binding.checkBox.setChecked(true);
                return;
        }
    }
}
