/*
 * Stateless helpers. createWordView styles one word as a view. The predicates classify a word
 * string by its letters and case, with isMarkedWord and matchesIdiom built on isAllCapitals.
 */
package app.words;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.R;

/**
 * Word views of the fill-in sentences: one TextView per word, sized by a dimen resource. Words
 * of the idiom are written in capitals inside the example sentences.
 */
public final class WordViewFactory {

    private WordViewFactory() {
    }

    /**
     * A marked word (a filled-in or idiom word) is bold and blue; any other word is plain.
     */
    public static TextView createWordView(Context context, String text, int textSizeRes, boolean marked) {
        TextView view = new TextView(context);
        view.setText(text);
        // getDimension already gives pixels, so the size is set in px to avoid scaling it twice.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));
        // The cast applies before the division: an 11 px dimen gives 11 / 2 = 5 px on every side.
        int padding = (int) context.getResources().getDimension(R.dimen.padding_horisontal_2) / 2;
        view.setPadding(padding, padding, padding, padding);
        if (marked) {
            // A null family keeps the default typeface, in bold.
            view.setTypeface(null, Typeface.BOLD);
            view.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
        }
        return view;
    }

    /**
     * True for a word written in capitals, such as "BUCKET" or "KICKED,".
     */
    public static boolean isAllCapitals(String word) {
        // The first test rules out strings whose characters have no case, such as "123" or "-",
        // which equal both their forms. For example, "KICKED," passes both tests, while "Kicked"
        // fails the second.
        return !word.equals(word.toLowerCase()) && word.equals(word.toUpperCase());
    }

    /**
     * A capitalised word other than the pronoun "I": in an example sentence, a word of the idiom.
     */
    public static boolean isMarkedWord(String word) {
        // A lone "I" is all capitals in ordinary text, so it is excluded.
        return isAllCapitals(word) && !word.equals("I");
    }

    /**
     * Whether a word of an example belongs to the idiom; the examples mark those in capitals.
     */
    public static boolean matchesIdiom(String word, String idiom) {
        // idiom is read only by the null check; otherwise the result rests on the word's capitals
        // alone.
        return idiom != null && isMarkedWord(word);
    }

    /**
     * A word of letters only (an apostrophe or hyphen may join them).
     */
    public static boolean isWord(String word) {
        // \p{L} matches letters of any script, and the whole string must match. "don't",
        // "well-known" and "rock'n'roll" match; "KICKED," fails on the comma, and "'tis" fails
        // because it starts with an apostrophe.
        return word.matches("[\\p{L}]+(['-][\\p{L}]+)*");
    }
}
