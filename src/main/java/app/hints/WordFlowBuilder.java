/*
 * Shows a '/'-separated key as rows of word TextViews, one FlowLayout per phrase, inside a
 * container, and shrinks the text for long keys. Words outside parentheses appear bold at textSize
 * and are collected into a spoken string for each phrase. Words inside a parenthesised span use
 * selectedTextSize and are left out of that string. render clears the container and rebuilds every
 * row, and each buildFlowLayout call appends one entry to spokenText.
 */
package app.hints;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.apmem.tools.layouts.FlowLayout;

import com.veltario.idioms.R;

public final class WordFlowBuilder {
    public final Context context;

    public final ArrayList phrases;

    public final float selectedTextSize;

    public final ArrayList spokenText;

    public final float textSize;

    public final LinearLayout container;

    /**
     * With shrink, sizes scale by key length: under 30 unchanged, 30 to 33 × 0.8, 34 to 37 × 0.7,
     * and 38 or more × 0.64. Example: a 35-character key with textSize 40 gives 28 pixels.
     */
    public WordFlowBuilder(Context context, String key, float textSize, float selectedTextSize, boolean shrink, LinearLayout container) {
        this.context = context;
        if (shrink) {
            if (key.length() < 30) {
                this.textSize = textSize;
                this.selectedTextSize = selectedTextSize;
            } else if (key.length() < 34) {
                this.textSize = textSize * 0.8f;
                this.selectedTextSize = selectedTextSize * 0.8f;
            } else if (key.length() < 38) {
                this.textSize = textSize * 0.7f;
                this.selectedTextSize = selectedTextSize * 0.7f;
            } else {
                this.textSize = 0.64f * textSize;
                this.selectedTextSize = selectedTextSize * 0.64f;
            }
        } else {
            this.textSize = textSize;
            this.selectedTextSize = selectedTextSize;
        }
        this.container = container;
        this.phrases = new ArrayList(Arrays.asList(key.split("/")));
        this.spokenText = new ArrayList();
    }

    public final FlowLayout buildFlowLayout(ArrayList words) {
        ArrayList parenSelections = new ArrayList();
        // Both markers start at words.size(), so a ")" seen before any "(" records a range
        // starting past the end, which matches no word.
        int startParen = words.size();
        int endParen = words.size();
        for (int i = 0; i < words.size(); i++) {
            if (((String) words.get(i)).contains("(")) {
                startParen = i;
            }
            if (((String) words.get(i)).contains(")")) {
                endParen = i;
                // The "(" test runs first, so a word holding both marks forms a one-word range; a
                // later ")" reuses the most recent "(" index.
                parenSelections.add(new ArrayList(Arrays.asList(new Integer[]{Integer.valueOf(startParen), Integer.valueOf(endParen)})));
            }
        }
        Context context = this.context;
        FlowLayout layout = new FlowLayout(context);
        layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        String spoken = "";
        for (int wordIndex = 0; wordIndex < words.size(); wordIndex++) {
            TextView textView = new TextView(context);
            textView.setText(((String) words.get(wordIndex)).toLowerCase() + " ");
            int j = 0;
            while (true) {
                if (j >= parenSelections.size()) {
                    // Words outside parentheses are shown bold and spoken
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // The spoken text keeps the original case, while the displayed text is
                    // lowercased. Example: ["break", "(one's)", "leg"] gives the range [1, 1] and
                    // the spoken string "break leg ".
                    spoken = spoken + words.get(wordIndex) + " ";
                    break;
                }
                if (wordIndex >= ((Integer) ((ArrayList) parenSelections.get(j)).get(0)).intValue() && wordIndex <= ((Integer) ((ArrayList) parenSelections.get(j)).get(1)).intValue()) {
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.selectedTextSize);
                    break;
                }
                j++;
            }
            // Only an empty word, which comes from consecutive spaces, shows as a lone space; it
            // is not added as a view but may still add a space to spoken.
            if (!textView.getText().toString().equals(" ")) {
                layout.addView(textView);
            }
        }
        // spokenText is never cleared, so each render appends another entry per phrase.
        this.spokenText.add(spoken);
        return layout;
    }

    public final void render() {
        ViewGroup container = this.container;
        container.removeAllViews();
        for (int i = 0; i < this.phrases.size(); i++) {
            container.addView(buildFlowLayout(new ArrayList(Arrays.asList(((String) this.phrases.get(i)).split(" ")))));
        }
    }
}
