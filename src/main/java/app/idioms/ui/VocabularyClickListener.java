/*
 * Opens VocActivity for one category card and starts it from the owning adapter's context. The
 * values given at construction are passed as int extras named vocabularyName, totalWords,
 * learnedWords and masteredWords.
 */
package app.idioms.ui;

import android.content.Intent;
import android.view.View;

import com.veltario.idioms.VocActivity;

public final class VocabularyClickListener implements View.OnClickListener {
    public final CategoryHolder holder;
    public final int learnedWords;
    public final int masteredWords;
    public final int totalWords;
    /**
     * Passed under the vocabularyName extra even though it is an int, so the receiver must read it
     * as an int.
     */
    public final int vocabulary;

    public VocabularyClickListener(CategoryHolder categoryHolder, int vocabulary, int totalWords, int learnedWords, int masteredWords) {
        this.holder = categoryHolder;
        this.vocabulary = vocabulary;
        this.totalWords = totalWords;
        this.learnedWords = learnedWords;
        this.masteredWords = masteredWords;
    }

    @Override
    public final void onClick(View view) {
        CategoryHolder categoryHolder = this.holder;
        IdiomAdapter adapter = categoryHolder.host;
        Intent intent = new Intent(adapter.context, VocActivity.class);
        intent.putExtra("vocabularyName", this.vocabulary);
        intent.putExtra("totalWords", this.totalWords);
        intent.putExtra("learnedWords", this.learnedWords);
        intent.putExtra("masteredWords", this.masteredWords);
        adapter.context.startActivity(intent);
    }
}
