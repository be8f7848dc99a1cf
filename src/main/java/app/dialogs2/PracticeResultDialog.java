/*
 * Shows the end-of-practice summary. populateContent plays a tap sound, inflates the result layout
 * and wires the share and close texts to PracticeDialogActionListener actions 0 and 1. It then
 * increments a stored practice counter, logs it, and fills three rating bars and three score texts
 * from the counts the caller set. show() sets the background from getStyle before the dialog
 * appears.
 */
package app.dialogs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltario.idioms.R;

/**
 * Shows practice results. The caller must set owner, correctCount, bestStreak, mistakes, questionCount, style and
 * iconRes before showing, because populateContent and getStyle read them.
 */
public final class PracticeResultDialog extends BaseDialog {
    /**
     * Session used by PracticeDialogActionListener: it dismisses the session's dialog and drives
     * the session's PracticeActivity.
     */
    public sessions.PracticeSession owner;
    public int correctCount;
    public int mistakes;
    /**
     * The view fields stay null until populateContent looks them up in the inflated body.
     */
    public TextView scoreTwoText;
    public TextView scoreOneText;
    public RatingBar ratingBarTwo;
    public RatingBar ratingBarOne;
    public int bestStreak;
    public int questionCount;
    public int style;
    public int iconRes;
    public TextView scoreThreeText;
    public RatingBar ratingBarThree;

    public PracticeResultDialog(Context context, float widthRatio) {
        super(context, widthRatio);
    }

    @Override
    public final int getStyle() {
        int style = this.style;
        // Style 0 maps to style 1.
        return style != 0 ? style : 1;
    }

    @Override
    public final void populateContent() {
        this.soundPlayer.playSound(this.soundPlayer.tapSoundId);
        this.setIcon(this.iconRes);
        this.setTitle(this.getContext().getString(R.string.practice_result_title) + "\n" + this.getContext().getString(R.string.test_result_title));
        View body = this.getLayoutInflater().inflate(R.layout.dialog_practice_result, null);
        this.ratingBarOne = body.findViewById(R.id.rating_bar_one);
        this.ratingBarTwo = body.findViewById(R.id.rating_bar_two);
        this.ratingBarThree = body.findViewById(R.id.rating_bar_three);
        this.scoreOneText = body.findViewById(R.id.result_score_one);
        this.scoreTwoText = body.findViewById(R.id.item_score_two);
        this.scoreThreeText = body.findViewById(R.id.middle_score_three);
        TextView shareText = body.findViewById(R.id.tv_share);
        TextView closeText = body.findViewById(R.id.ok_close);
        // Share (action 0) runs the practice again after an ad. Close (action 1) returns to the
        // main screen.
        shareText.setOnClickListener(new PracticeDialogActionListener(this, 0));
        closeText.setOnClickListener(new PracticeDialogActionListener(this, 1));
        app.ads2.HintPrefs appPrefs = app.ads2.HintPrefs.getInstance(this.getContext());
        SharedPreferences preferences = appPrefs.preferences;
        // The counter is read, incremented and written back each time the content is built. A
        // missing key starts from 0, so the first practice records and logs 1.
        int doneCount = preferences.getInt("practice_done_count", 0) + 1;
        preferences.edit().putInt("practice_done_count", doneCount).apply();
        app.analytics.EventLogger analytics = appPrefs.logger;
        // The event carries the new total. For example, the third completed practice logs 3.
        Bundle bundle = app.analytics.EventLogger.buildCountBundle(doneCount);
        analytics.firebaseAnalytics.logEvent("practice_done", bundle);
        // Each bar gets a rating from a star count and two counts: questions and correct, then
        // correct and best streak, then correct and correct minus mistakes. For example, 10
        // correct with 2 mistakes passes 10 and 8.
        this.ratingBarOne.setRating(app.stats.ProgressMath.rating(this.ratingBarOne.getNumStars(), this.questionCount, this.correctCount));
        this.ratingBarTwo.setRating(app.stats.ProgressMath.rating(this.ratingBarTwo.getNumStars(), this.correctCount, this.bestStreak));
        this.ratingBarThree.setRating(app.stats.ProgressMath.rating(this.ratingBarTwo.getNumStars(), this.correctCount, this.correctCount - this.mistakes));
        // The texts show the raw counts, not the ratings.
        this.scoreOneText.setText(String.valueOf(this.correctCount));
        this.scoreTwoText.setText(String.valueOf(this.bestStreak));
        this.scoreThreeText.setText(String.valueOf(this.mistakes));
        this.setBody(body);
    }

    @Override
    public final void show() {
        // The background follows getStyle(), so style must already be set when show() is called.
        this.setBackground(SdkMappings.getIconRes(this.getStyle()));
        super.show();
    }
}
