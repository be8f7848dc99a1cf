/*
 * Shows the outcome of a test. The constructor picks the title, icon and background style once,
 * from the mode and the share of correct answers. populateContent builds the body. In mode 1 it
 * shows a retry area, with a retry button for non-premium users; other modes increment a stored
 * test counter and log it. Share and close route to TestDialogActionListener actions 1 and 2, and
 * show() applies the background chosen by the style.
 */
package app.dialogs2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltario.idioms.R;

import com.veltario.idioms.tests.TestActivity;

public final class TestResultDialog extends BaseDialog {
    /**
     * Must be set before any TestDialogActionListener fires, because every action reads it.
     */
    public app.login.TestResultSession owner;
    public final int mode;
    public final int total;
    public final int correct;
    public final int wrong;
    public final int passMark;
    public final int stars;
    public RatingBar ratingBarOne;
    public RatingBar ratingBarTwo;
    public RatingBar ratingBarThree;
    public TextView scoreOneText;
    public TextView scoreTwoText;
    public TextView scoreThreeText;
    public Button actionButton;
    public TextView shareText;
    public TextView closeText;
    public final int iconResId;
    public int titleResId;
    public final int style;

    public TestResultDialog(TestActivity activity, int mode, int total, int correct, int wrong, int passMark, int stars) {
        super(activity, 0.8f);
        this.mode = mode;
        this.total = total;
        this.correct = correct;
        this.wrong = wrong;
        this.passMark = passMark;
        this.stars = stars;
        // The percentage comes from correct, e.g. 9 of 10 gives 90. With total 0, float division
        // gives NaN when correct is 0, which fails every check and falls to the last branch;
        // otherwise it gives Infinity, which takes the first branch.
        float percent = correct * 100f / (float)total;
        this.titleResId = R.string.test_result_title;
        // The mode is checked before the percentage, so a mode 1 test at 95% still gets the failed
        // title, the bad icon and style 5.
        if (mode == 1) {
            this.titleResId = R.string.test_failed_title;
            this.iconResId = R.drawable.ic_result_bad;
            this.style = 5;
        } else if (percent >= 90f) {
            this.iconResId = R.drawable.ic_result_great;
            this.style = 2;
        } else if (percent >= 75f) {
            this.iconResId = R.drawable.ic_result_ok;
            this.style = 4;
        } else if (percent >= 50f) {
            this.iconResId = R.drawable.ic_result_good;
            this.style = 1;
        } else {
            this.iconResId = R.drawable.ic_result_bad;
            this.style = 5;
        }

    }

    @Override
    public final int getStyle() {
        // The constructor only assigns 1, 2, 4 or 5, so the fallback to 1 is reached only for a
        // style of 0.
        int value = this.style;
        return value != 0 ? value : 1;
    }

    /**
     * The view fields are looked up in populateContent, so calling this before populateContent
     * throws a NullPointerException.
     */
    public final void updateRatings() {
        this.ratingBarOne.setRating(app.stats.ProgressMath.rating(this.ratingBarOne.getNumStars(), this.total, this.correct));
        // The second bar rates wrong against passMark. The third bar takes stars directly as its
        // rating.
        this.ratingBarTwo.setRating(app.stats.ProgressMath.rating(this.ratingBarTwo.getNumStars(), this.wrong, this.passMark));
        this.ratingBarThree.setRating((float)this.stars);
        this.scoreOneText.setText(String.valueOf(this.correct));
        this.scoreTwoText.setText(String.valueOf(this.passMark));
        this.scoreThreeText.setText(String.valueOf(this.stars));
        this.ratingBarThree.setRating((float)this.stars);
    }

    @Override
    public final void populateContent() {
        this.soundPlayer.playSound(this.soundPlayer.tapSoundId);
        this.setIcon(this.iconResId);
        this.setTitle(this.getContext().getString(R.string.test_result_header) + "\n" + this.getContext().getString(this.titleResId));
        View body = this.getLayoutInflater().inflate(R.layout.dialog_test_result, null);
        this.ratingBarOne = body.findViewById(R.id.rating_bar_one_test);
        this.ratingBarTwo = body.findViewById(R.id.rating_bar_two);
        this.ratingBarThree = body.findViewById(R.id.rating_bar_three_test);
        this.scoreOneText = body.findViewById(R.id.score_one_test);
        this.scoreTwoText = body.findViewById(R.id.item_score_two);
        this.scoreThreeText = body.findViewById(R.id.stats_score_three);
        this.actionButton = body.findViewById(R.id.second_action_button);
        this.shareText = body.findViewById(R.id.tv_share);
        this.closeText = body.findViewById(R.id.ok_close);
        // Mode 1 replaces the suggestion area with the extra layout. The action button stays
        // visible and is wired to retry only for non-premium users.
        if (this.mode == 1) {
            body.findViewById(R.id.suggest_layout).setVisibility(View.GONE);
            LinearLayout retryLayout = body.findViewById(R.id.extra_layout);
            retryLayout.setVisibility(View.VISIBLE);
            this.actionButton.setVisibility(View.VISIBLE);
            if (!app.ads2.HintSettings.getInstance(this.getContext()).isPremium()) {
                this.actionButton.setOnClickListener(new TestDialogActionListener(this, 0));
            } else {
                this.actionButton.setVisibility(View.GONE);
            }
        } else {
            app.ads2.HintPrefs appPrefs = app.ads2.HintPrefs.getInstance(this.getContext());
            SharedPreferences preferences = appPrefs.preferences;
            // Counted like practices: a missing key starts at 0, so the first test logs 1.
            int doneCount = preferences.getInt("test_done_count", 0) + 1;
            preferences.edit().putInt("test_done_count", doneCount).apply();
            app.analytics.EventLogger analytics = appPrefs.logger;
            Bundle bundle = app.analytics.EventLogger.buildCountBundle(doneCount);
            analytics.firebaseAnalytics.logEvent("test_done", bundle);
            this.updateRatings();
        }

        // Share and close are wired in every mode.
        this.shareText.setOnClickListener(new TestDialogActionListener(this, 1));
        this.closeText.setOnClickListener(new TestDialogActionListener(this, 2));
        // Ratings and scores are filled here for every mode, including mode 1.
        this.updateRatings();
        this.setBody(body);
    }

    @Override
    public final void show() {
        // The background comes from getStyle before super.show() displays the dialog.
        this.setBackground(SdkMappings.getIconRes(this.getStyle()));
        super.show();
    }
}
