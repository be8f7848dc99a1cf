package app.idioms.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.BaseActivity;

import app.dialogs2.LessonDialog;

import app.model.Idiom;

import app.bindings.WordRowBinding;

/**
 * Mode 0 opens the lesson dialog for the word. Mode 1 flips the word's "is_learning" flag from the
 * checkbox.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final WordListAdapter holder;
    public final Idiom word;
    public final WordHolder wordHolder;

    public ItemClickListener(WordListAdapter wordAdapter, Idiom idiom, WordHolder wordHolder2, int i) {
        this.mode = i;
        this.holder = wordAdapter;
        this.word = idiom;
        this.wordHolder = wordHolder2;
    }

    @Override
    public final void onClick(View view) {
        boolean z = false;
        switch (this.mode) {
            case 0:
                WordListAdapter wordAdapter = this.holder;
                // getClass() throws NullPointerException here if the adapter is null, before it is
                // used.
                wordAdapter.getClass();
                new LessonDialog(wordAdapter.context, this.word, (TextView) this.wordHolder.binding.meaningView).show();
                return;
            default:
                WordListAdapter wordAdapter2 = this.holder;
                wordAdapter2.getClass();
                int i = this.word.id;
                BaseActivity baseActivity = wordAdapter2.context;
                // The flag is stored as a long, and only exactly 1 counts as learning.
                if (Idiom.getProgress(baseActivity, "is_learning", i) == 1L) {
                    z = true;
                }
                WordHolder wordHolder2 = this.wordHolder;
                int i2 = this.word.id;
                WordRowBinding mWItemRowViewBinding = wordHolder2.binding;
                if (z) {
                    ((CheckBox) mWItemRowViewBinding.checkBox).setChecked(false);
                    BaseActivity baseActivity2 = wordAdapter2.context;
                    Idiom mWWord = this.word;
                    Idiom.updateProgress(baseActivity2, "is_learning", mWWord.id, 0L);
                    // Visibility 0 is View.VISIBLE. WordListAdapter shows the title only when the
                    // repeat count is at least 12, so unticking such a word also resets its repeat
                    // count to 0.
                    if (((TextView) mWItemRowViewBinding.titleView).getVisibility() == 0) {
                        Idiom.updateIntProgress(baseActivity2, "repeat_calc", i2, 0);
                        mWWord.repeatCount = 0;
                        Idiom.updateProgress(baseActivity2, "is_learning", mWWord.id, 0L);
                        ((TextView) mWItemRowViewBinding.titleView).setVisibility(View.GONE);
                        ((ProgressBar) mWItemRowViewBinding.progressBar).setVisibility(View.VISIBLE);
                        int i3 = mWWord.repeatCount;
                        if (i3 >= 12) {
                            ((TextView) mWItemRowViewBinding.titleView).setVisibility(View.VISIBLE);
                            ((ProgressBar) mWItemRowViewBinding.progressBar).setVisibility(View.GONE);
                            return;
                        }
                        ((TextView) mWItemRowViewBinding.titleView).setVisibility(View.GONE);
                        ((ProgressBar) mWItemRowViewBinding.progressBar).setProgress(app.stats.ProgressMath.repeatPercent(i3));
                        return;
                    }
                    return;
                }
                BaseActivity baseActivity3 = wordAdapter2.context;
                // Ticking only sets the flag to 1. The repeat count is left unchanged.
                Idiom.updateProgress(baseActivity3, "is_learning", i2, 1L);
                ((CheckBox) mWItemRowViewBinding.checkBox).setChecked(true);
                return;
        }
    }
}
