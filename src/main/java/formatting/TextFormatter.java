/*
 * Walks the text word by word, splitting on single spaces, and lower-cases each word that
 * WordViewFactory.isMarkedWord accepts. It edits a SpannableStringBuilder in place, so existing
 * spans survive each replace.
 */
package formatting;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import app.words.WordViewFactory;

/**
 * Makes an example sentence read naturally: the idiom's words, written in capitals in the data,
 * are shown in lower case. Styles already set on the text (such as the highlighted fragment) stay.
 */
public final class TextFormatter {
    public final Context context;

    public TextFormatter(Context context) {
        this.context = context;
    }

    public void format(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        String plain = text.toString();
        int start = 0;
        // Positions come from plain, which is copied before any change. For example, "TAKE it"
        // gives the word at 0 to 4, then start 5 and the word at 5 to 7.
        while (start < plain.length()) {
            int end = plain.indexOf(' ', start);
            if (end < 0) {
                end = plain.length();
            }
            String word = plain.substring(start, end);
            if (WordViewFactory.isMarkedWord(word)) {
                text.replace(start, end, word.toLowerCase());
            }
            start = end + 1;
        }
        textView.setText(text);
    }
}
