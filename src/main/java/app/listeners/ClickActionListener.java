/*
 * Reacts to taps across test, practice, lesson, hint, progress, store and idiom-list screens, and
 * each branch reads and writes fields of the activity or controller passed as owner. The
 * answer-selection branches mark the tapped view as chosen, restyle each sibling TextView or
 * option as unselected, then enable or disable action buttons. The fill-in-the-blank branch and
 * the undo branch work as a pair on questionWordsLayout. Filling a blank inserts an undo icon
 * whose own listener, kind 9, later finds the first icon, passes the word before it to
 * showAnswerWord and may put a blank placeholder back.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ProgressController;
import app.base.WordListController;

import com.veltario.idioms.R;
import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.lessons.Lesson1Activity;
import com.veltario.idioms.lessons.Lesson2Activity;
import com.veltario.idioms.moreApps.MoreAppsActivity;
import com.veltario.idioms.practice.PracticeEasyActivity;
import com.veltario.idioms.tests.TestActivity;

import app.stats.IdiomsProgress;

import app.hints.HintRowBuilder;
import app.hints.SpeechCache;

import app.bindings.ButtonHolder;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import app.ads2.AccountStore;

import showcase.GuideView;

import app.idioms.ui.IdiomAdapter;

/**
 * Multiplexes several click behaviours on one class: kind picks the branch, and owner and argument
 * are cast to whatever that branch expects, so a mismatched pair fails with ClassCastException
 * only when clicked. Kind 6 has no branch; any kind outside 0–9 runs the PracticeEasyActivity branch.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * The expected type depends on kind: a TextView for 0, 8 and the default, a String for 1 and
     * 4, a ProgressBar for 2 and 3, a ButtonHolder for 5, a list of option layouts for 7, and the
     * undo icon itself for 9.
     */
    public final Object argument;

    /**
     * The argument order is kind, owner, argument; the second constructor takes argument first and
     * fixes kind.
     */
    public ClickActionListener(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
    TestActivity activity = (TestActivity) owner;
    TextView answer = (TextView) argument;

    // The tapped answer is stored in hintView before any restyling, so the activity's field
    // already points at it when styleButton runs.
    activity.hintView = answer;
    activity.setButtonState(1);

    activity.styleButton(answer, true,
            R.drawable.bg_answer_selected,
            R.color.answer_text_selected);

    // Siblings are compared by identity, so only the tapped view keeps the selected style.
    // Non-TextView children are left as they are, and a null answerLayout skips the sweep.
    if (activity.answerLayout != null) {
        for (int i = 0; i < activity.answerLayout.getChildCount(); i++) {
            if (activity.answerLayout.getChildAt(i) instanceof TextView
                    && activity.answerLayout.getChildAt(i) != answer) {
                activity.styleButton((TextView)
                                activity.answerLayout.getChildAt(i),
                        true,
                        R.drawable.bg_answer_unselected,
                        R.color.answer_text_unselected);
            }
        }
    }
    }
    break;

    case 1:
        HintRowBuilder builder = (HintRowBuilder) owner;
        // argument is the text to speak; the builder only supplies the context for the shared
        // SpeechCache instance.
        SpeechCache.getInstance(builder.context).speak((String) argument, false);
        break;

    case 2: {
    WordListController controller = (WordListController) owner;
    ProgressBar spinner = (ProgressBar) argument;
    // The spinner is hidden before bindWords runs, which gets the tapped view plus the levels from
    // the IdiomsProgress singleton.
    spinner.setVisibility(View.GONE);
    controller.bindWords(view,
            spinner,
            IdiomsProgress.instance.levels);
    }
    break;

    case 3: {
    ProgressController controller = (ProgressController) owner;
    ProgressBar spinner = (ProgressBar) argument;
    // Unlike case 2, the spinner's visibility is left to bindProgress.
    controller.bindProgress(view, spinner);
    }
    break;

    case 4: {
    MoreAppsActivity activity = (MoreAppsActivity) owner;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    String pkg = (String) argument;
    // The same pkg string is appended to the market scheme and, in the fallback, to the web store
    // address, so it has to form a valid path for both.
    intent.setData(Uri.parse("market://" + pkg));
    try {
        activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/" + pkg)));
    }
    }
    break;

    case 5: {
    IdiomAdapter adapter = (IdiomAdapter) owner;
    // The guide runs only when AccountStore allows it. initStates is called before createGuide, as
    // in case 8, and a null step means nothing is shown.
    if (AccountStore.getInstance(adapter.context).shouldShowGuide()) {
        GuideDataManager manager = new GuideDataManager(adapter.context);
        manager.initStates();
        GuideView step = manager.createGuide(adapter.context,
                (ImageButton) ((ButtonHolder) argument).expandButton,
                GuideStep.TEST_FRAGMENT_OPEN_TEST, 0);
        if (step != null) {
            step.show();
        }
    }
    }
    break;

    case 7: {
    // The tapped view is cast to RelativeLayout, so this listener must sit on the option layout
    // itself; its label comes from the R.id.optionText child.
    RelativeLayout option = (RelativeLayout) view;
    TextView optionText = option.findViewById(R.id.optionText);
    String value = optionText.getText().toString();

    Lesson1Activity activity = (Lesson1Activity) owner;

    activity.selectedOptionText = value;
    activity.styleOption(option, optionText, true,
            R.drawable.bg_option_selected,
            R.color.answer_text_selected);

    // An unchecked cast; the tapped option is skipped by identity, so every other entry in the
    // list is restyled as unselected.
    ArrayList<RelativeLayout> options = (ArrayList<RelativeLayout>) argument;

    for (int j = 0; j < options.size(); j++) {
        RelativeLayout current = options.get(j);

        if (current != option) {
            TextView currentText = current.findViewById(R.id.optionText);

            ((Lesson1Activity) owner).styleOption(current, currentText, true,
                    R.drawable.bg_option_unselected,
                    R.color.text_primary);
        }
    }

    // Any selection enables the check button and turns the continue button off.
    activity.styleButton(activity.checkButton, true,
            R.drawable.bg_button_enabled,
            R.color.text_on_accent);
    activity.styleButton(activity.continueButton, false,
            R.drawable.bg_button_outline,
            R.color.text_accent);
    }
    break;

    case 8: {
            TextView selected = (TextView) argument;
            // INVISIBLE hides the tapped word but keeps its space in its own layout.
            selected.setVisibility(View.INVISIBLE);

            String candidate = selected.getText().toString();

            int index = 0;
            // The child count is re-read on every pass because removals shrink it. For example,
            // with children [word, icon, blank], the icon at 1 is removed, index returns to 1, the
            // blank now at 1 is replaced, and a new icon is inserted at 2.
            while (index < ((Lesson2Activity) owner).questionWordsLayout.getChildCount()) {
                if (((Lesson2Activity) owner).questionWordsLayout.getChildAt(index) instanceof ImageView) {
                    // drop an earlier undo icon and look at the same position again
                    ViewGroup layout = ((Lesson2Activity) owner).questionWordsLayout;
                    layout.removeView(layout.getChildAt(index));
                    index--;
                } else if ((((Lesson2Activity) owner).questionWordsLayout.getChildAt(index)
                        instanceof TextView)) {
                    TextView word = (TextView) ((Lesson2Activity) owner).questionWordsLayout
                            .getChildAt(index);
                    // Only the first child whose text equals blankPlaceholder is filled: the
                    // candidate goes in at the same index and the undo icon right after it.
                    if (word.getText().equals(((Lesson2Activity) owner).blankPlaceholder)) {
                        ((Lesson2Activity) owner).questionWordsLayout.removeView(word);
                        ((Lesson2Activity) owner).addWordView(true, candidate, index,
                                ((Lesson2Activity) owner).getWordTextSize());

                        ImageView undoIcon = new ImageView((Lesson2Activity) owner);
                        undoIcon.setImageResource(R.drawable.ic_undo);
                        undoIcon.setColorFilter(
                                ContextCompat.getColor((Lesson2Activity) owner, R.color.icon_undo));
                        undoIcon.setId(View.NO_ID);
                        // The icon is passed as its own argument, so the kind-9 branch knows which
                        // view to remove.
                        undoIcon.setOnClickListener(new ClickActionListener(9, owner, undoIcon));
                        ((Lesson2Activity) owner).questionWordsLayout.addView(undoIcon, index + 1);

                        if (((Lesson2Activity) owner).prefs.shouldShowGuide()) {
                            GuideDataManager manager =
                                    new GuideDataManager(((Lesson2Activity) owner).self);
                            manager.initStates();
                            GuideView step = manager.createGuide(((Lesson2Activity) owner).self,
                                    undoIcon, GuideStep.LESSON2_UNDO, 0);
                            if (step != null) {
                                step.show();
                            }
                        }
                        // This break leaves only the while loop; the switch is exited by the break
                        // after it.
                        break;
                    }
                }
                index++;
            }
            }
            break;

        case 9: {
            // position ends at the first ImageView, or at the child count when there is none. In
            // that case the layout is untouched, but leftButton is still restyled.
            int position = 0;
            while (position < ((Lesson2Activity) owner).questionWordsLayout.getChildCount()
                    && !(((Lesson2Activity) owner).questionWordsLayout.getChildAt(position)
                    instanceof ImageView)) {
                position++;
            }

            if (position < ((Lesson2Activity) owner).questionWordsLayout.getChildCount()) {
                // The position > 1 and position == 1 paths do the same thing: the word just before
                // the icon goes to showAnswerWord and the icon is removed. At position 0 only the
                // icon is removed.
                if (position > 1) {
                    Lesson2Activity.showAnswerWord((Lesson2Activity) owner, (TextView)
                            ((Lesson2Activity) owner).questionWordsLayout
                                    .getChildAt(position - 1));
                    ((Lesson2Activity) owner).questionWordsLayout.removeView((ImageView) argument);
                } else if (position == 1) {
                    Lesson2Activity.showAnswerWord((Lesson2Activity) owner, (TextView)
                            ((Lesson2Activity) owner).questionWordsLayout
                                    .getChildAt(position - 1));
                    ((Lesson2Activity) owner).questionWordsLayout.removeView((ImageView) argument);
                } else {
                    ((Lesson2Activity) owner).questionWordsLayout.removeView((ImageView) argument);
                }

                // Past startIndex, the word before the icon is swapped back for a placeholder at
                // the same index. For example, with [w0, w1, filled, icon] and startIndex 1,
                // position 3 replaces filled at index 2 with blankPlaceholder.
                if (position > ((Lesson2Activity) owner).startIndex) {
                    ((Lesson2Activity) owner).questionWordsLayout
                            .removeView(((Lesson2Activity) owner).questionWordsLayout
                                    .getChildAt(position - 1));
                    ((Lesson2Activity) owner).addWordView(false,
                            ((Lesson2Activity) owner).blankPlaceholder, position - 1,
                            R.dimen.word_text);
                } else {
                    ((Lesson2Activity) owner).questionWordsLayout.removeView((ImageView) argument);
                }
            }

            ((Lesson2Activity) owner).styleButton(((Lesson2Activity) owner).leftButton, false,
                    R.drawable.bg_answer_unselected,
                    R.color.text_disabled);
            }
            break;

        default: {
            // Every kind without its own case, 6 included, reaches this branch.
            PracticeEasyActivity activity = (PracticeEasyActivity) owner;
            TextView response = (TextView) argument;

            // The selection is stored before the buttons change: check is enabled and next is
            // disabled until a later step changes them.
            activity.selectedOption = response;
            activity.setCheckEnabled(true);
            activity.setNextEnabled(false);

            activity.styleView(response, true,
                    R.drawable.bg_answer_selected,
                    R.color.answer_text_selected);

            // The same sibling sweep as case 0, applied to answerLayout2 through styleView; a null
            // layout skips it.
            if (activity.answerLayout2 != null) {
                for (int i = 0; i < activity.answerLayout2.getChildCount(); i++) {
                    if (activity.answerLayout2.getChildAt(i) instanceof TextView
                            && activity.answerLayout2.getChildAt(i) != response) {
                        activity.styleView((TextView)
                                        activity.answerLayout2.getChildAt(i), true,
                                R.drawable.bg_answer_unselected,
                                R.color.answer_text_unselected);
                    }
                }
            }
        }
    }
}

    /**
     * Always builds a kind-4 listener, so the argument must be the string appended to both store
     * addresses.
     */
    public ClickActionListener(String argument, MoreAppsActivity owner) {
        this.kind = 4;
        this.argument = argument;
        this.owner = owner;
    }
}
