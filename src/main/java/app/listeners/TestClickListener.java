/*
 * Sends each click of the test screen to TestActivity by the kind fixed at construction, and keeps
 * its per-question state in step. answered blocks a second answer, attemptsThisRound counts hints
 * and is reset after a right answer, and the score lives only as text in scoreView.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.veltario.idioms.tests.TestActivity;

/**
 * Clicks of the test screen, by kind: 0 ends the test and shows the result, 1 checks the chosen
 * option, 2 goes on to the next question (or the result after the last), 3 asks for a hint (some
 * wrong options fade out), 4 and 5 spend one circle of the hint rows on a hint.
 * A right answer scores 3 points less one per hint taken on that question; a wrong one is
 * penalized (TestActivity.penalize).
 */
public final class TestClickListener implements View.OnClickListener {
    public final TestActivity activity;
    public final int kind;

    public TestClickListener(TestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TestActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Marks the question finished and stops the timer before the result dialog opens.
                activity.answered = true;
                activity.timerBar.clearAnimation();
                activity.showResultDialog(0);
                return;
            case 1:
                // With no hint view, or an answer already given, the click is ignored, so a double
                // tap can't score twice.
                if (activity.hintView == null || activity.answered) {
                    return;
                }
                // answered first, so the timer's end (AnimationEndListener) adds no penalty
                activity.answered = true;
                activity.timerBar.clearAnimation();
                // Compared ignoring case; otherwise the chosen text must equal rightAnswer
                // exactly.
                if (activity.hintView.getText().toString().equalsIgnoreCase(activity.rightAnswer)) {
                    // The score is read back from the TextView, so its text must stay a plain
                    // integer or parseInt throws.
                    int score = Integer.parseInt(activity.scoreView.getText().toString());
                    // The gain is 3 minus the hints taken, floored at 0: with 1 hint a right
                    // answer adds 2, with 4 hints it adds 0.
                    activity.scoreView.setText(String.valueOf(score + Math.max(0, 3 - activity.attemptsThisRound)));
                    activity.attemptsThisRound = 0;
                    activity.rightAnswers++;
                    activity.rightAnswersInRow++;
                    activity.setButtonState(2);
                } else {
                    activity.penalize();
                }
                return;
            case 2:
                activity.answered = true;
                activity.timerBar.clearAnimation();
                // The index is advanced even past the last question; when it reaches
                // questions.size(), the result dialog opens instead of a new question.
                activity.currentIndex++;
                if (activity.currentIndex >= activity.questions.size()) {
                    activity.showResultDialog(0);
                } else {
                    activity.loadQuestion();
                }
                return;
            case 3:
                // A hint counts only when hideRandomWords reports that it hid something.
                if (TestActivity.hideRandomWords(activity)) {
                    activity.attemptsThisRound++;
                }
                return;
            default:
                // Kind 4 takes the first row; any other value reaching default, 5 included, takes
                // the second.
                LinearLayout row = kind == 4 ? activity.hintBar.firstRow : activity.hintBar.secondRow;
                // An empty row stops before hideRandomWords runs, and a circle is removed only
                // when a hint was actually given.
                if (row.getChildCount() > 0 && TestActivity.hideRandomWords(activity)) {
                    activity.attemptsThisRound++;
                    row.removeViewAt(row.getChildCount() - 1);
                    // The counter always shows the second row's count.
                    activity.hintBar.updateCounter(activity.hintBar.secondRow.getChildCount());
                }
        }
    }
}
