/*
 * Handles clicks on Lesson2Activity controls, with caseId choosing the action. Case 0 toggles the
 * card and hint areas, case 1 speaks the current sentence, case 2 spends a free tip and any other
 * id spends a paid tip. A tip is spent only when checkAnswer returns true: the first view of the
 * matching keyboard row is removed, and the number of views left is sent to Analytics as the
 * remaining tip count.
 */
package app.lesson;

import app.ads2.UnlockPrefs;
import app.hints.HintView;
import app.hints.SpeechCache;

import app.analytics.Analytics;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.R;
import com.veltario.idioms.lessons.Lesson2Activity;

public final class LessonClickListener implements android.view.View.OnClickListener {
    public final int caseId;
    public final Lesson2Activity activity;

    public LessonClickListener(Lesson2Activity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.caseId) {
            case 0: {
                Lesson2Activity lesson2Activity = this.activity;
                // Either hidden state reveals the word and hint areas, and the visible state hides
                // both.
                switch(lesson2Activity.cardContainer.getVisibility()) {
                    // Both hidden states fall through to the same reveal branch.
                    case View.INVISIBLE:
                    case View.GONE:
                        lesson2Activity.cardContainer.setVisibility(View.VISIBLE);
                        lesson2Activity.hintLayout.setVisibility(View.VISIBLE);
                        lesson2Activity.hintButton.setBackground( ContextCompat.getDrawable(lesson2Activity, R.drawable.shape_button_colored_text_round));
                        lesson2Activity.titleView.setText(R.string.text_tap_one_word);
                        break;
                    case View.VISIBLE:
                        // GONE rather than INVISIBLE, so the hidden areas take no layout space.
                        lesson2Activity.cardContainer.setVisibility(View.GONE);
                        lesson2Activity.hintLayout.setVisibility(View.GONE);
                        lesson2Activity.hintButton.setBackground(ContextCompat.getDrawable(lesson2Activity, R.drawable.shape_button_transparent_round));
                        lesson2Activity.titleView.setText(R.string.text_use_listing_words);
                }

                return;
            }
            case 1:
                SpeechCache.getInstance(this.activity.self).speak(this.activity.sentence, false);
                return;
            case 2: {
                Lesson2Activity lesson2Activity = this.activity;
                // Nothing is removed or reported when the check fails.
                if (Lesson2Activity.checkAnswer(lesson2Activity)) {
                    lesson2Activity.keyboard.firstRow.removeViewAt(0);
                    UnlockPrefs.set(lesson2Activity.self, "hint_skipped", 0L);
                    // The count is read after the removal, so a row of 3 tips reports 2.
                    Analytics.getInstance().setInt(lesson2Activity.keyboard.firstRow.getChildCount(), "L2: free tips");
                }

                return;
            }
            default: {
                Lesson2Activity lesson2Activity = this.activity;
                // hintHidden is tested first, so checkAnswer is not called at all when it is
                // false.
                if (lesson2Activity.keyboard.hintHidden && Lesson2Activity.checkAnswer(lesson2Activity)) {
                    lesson2Activity.keyboard.secondRow.removeViewAt(0);
                    HintView hintPanel = lesson2Activity.keyboard;
                    // The counter shows what is left, so a row of 2 goes to 1.
                    hintPanel.updateCounter(hintPanel.secondRow.getChildCount());
                    Analytics.getInstance().setInt(lesson2Activity.keyboard.secondRow.getChildCount(), "L2: paid tips");
                }

                // This availability event is sent on every click that reaches this branch, even
                // when no hint was taken.
                Analytics analytics = Analytics.getInstance();
                boolean paidTipsAvailable = lesson2Activity.keyboard.hintHidden;
                // Sent as the text "true" or "false".
                String value = Boolean.toString(paidTipsAvailable);
                analytics.setString("L2: paid tips available", value);
            }
        }
    }
}
