package app.dialogs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shows practice results. The caller must set owner, total, correct, wrong, threshold, stars and
 * titleResId before showing, because populateContent and getStyle read them.
 */
public final class PracticeResultDialog extends BaseDialog {
    public sessions.PracticeSession owner;
    public int total;
    public int wrong;
    public TextView scoreTwoText;
    public TextView scoreOneText;
    public RatingBar ratingBarTwo;
    public RatingBar ratingBarOne;
    public int correct;
    public int threshold;
    public int stars;
    public int titleResId;
    public TextView scoreThreeText;
    public RatingBar ratingBarThree;

    public PracticeResultDialog(Context context, float widthRatio) {
        super(context, widthRatio);
    }

    @Override
    public final int getStyle() {
        int style = this.stars;
        // stars doubles as the style; 0 maps to style 1.
        return style != 0 ? style : 1;
    }

    @Override
    public final void populateContent() {
        this.prefs.playSound(this.prefs.tapSoundId);
        this.setIcon(this.titleResId);
        this.setTitle(this.getContext().getString(2131886670) + "\n" + this.getContext().getString(2131886799));
        View body = this.getLayoutInflater().inflate(2131492956, null);
        this.ratingBarOne = body.findViewById(2131296957);
        this.ratingBarTwo = body.findViewById(2131296954);
        this.ratingBarThree = body.findViewById(2131296956);
        this.scoreOneText = body.findViewById(2131296976);
        this.scoreTwoText = body.findViewById(2131296689);
        this.scoreThreeText = body.findViewById(2131296786);
        TextView shareText = body.findViewById(2131297179);
        TextView closeText = body.findViewById(2131296869);
        shareText.setOnClickListener(new PracticeDialogActionListener(this, 0));
        closeText.setOnClickListener(new PracticeDialogActionListener(this, 1));
        app.ads2.HintPrefs appPrefs = app.ads2.HintPrefs.getInstance(this.getContext());
        SharedPreferences preferences = (SharedPreferences) appPrefs.preferences;
        // The count starts at 0, so the first build stores 1. It is bumped each time content is
        // built and written asynchronously with apply().
        int doneCount = preferences.getInt("practice_done_count", 0) + 1;
        preferences.edit().putInt("practice_done_count", doneCount).apply();
        app.analytics.EventLogger analytics = appPrefs.logger;
        Bundle bundle = app.analytics.EventLogger.buildCountBundle(doneCount);
        ((FirebaseAnalytics) analytics.firebaseAnalytics).logEvent("practice_done", bundle);
        this.ratingBarOne.setRating(app.stats.ProgressMath.rating(this.ratingBarOne.getNumStars(), this.threshold, this.total));
        this.ratingBarTwo.setRating(app.stats.ProgressMath.rating(this.ratingBarTwo.getNumStars(), this.total, this.correct));
        this.ratingBarThree.setRating(app.stats.ProgressMath.rating(this.ratingBarTwo.getNumStars(), this.total, this.total - this.wrong));
        // The text fields show the raw counts, while the bars show scaled values.
        this.scoreOneText.setText(String.valueOf(this.total));
        this.scoreTwoText.setText(String.valueOf(this.correct));
        this.scoreThreeText.setText(String.valueOf(this.wrong));
        this.setBody(body);
    }

    @Override
    public final void show() {
        // The background follows getStyle(), so stars must already be set when show() is called.
        this.setBackground(SdkMappings.getIconRes(this.getStyle()));
        super.show();
    }
}
