package app.dialogs2;

import android.content.SharedPreferences;
import android.view.View;

import app.base.StatsFragment;
import storage.RatingStore;
import userdata.ProgressTracker;

/**
 * Applies the speed option at `index`: it stores its speed and lesson frequency, refreshes the
 * stats arc when a listener is set, and closes the dialog.
 */
public final class LearningSpeedClickListener implements View.OnClickListener {
    public final DurationPickerDialog dialog;
    public final ProgressTracker settings;
    public final int index;

    public LearningSpeedClickListener(DurationPickerDialog dialog, ProgressTracker settings, int i) {
        this.dialog = dialog;
        this.settings = settings;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        int st = ((LearningSpeedOption) dialog.options.get(index)).speed;
        SharedPreferences preferences = (SharedPreferences) settings.preferences;
        // The speed is stored under "learning_speed" and the frequency under "lesson_frequency".
        preferences.edit().putInt("learning_speed", st).apply();
        st = ((LearningSpeedOption) dialog.options.get(index)).frequency;
        preferences.edit().putInt("lesson_frequency", st).apply();

        RatingStore.saveData(dialog.getContext());
        RatingStore.loadData(dialog.getContext());

        if (dialog.listener != null) {
            int learningSpeed = ((LearningSpeedOption) dialog.options.get(index)).speed;
            int lessonFrequency = ((LearningSpeedOption) dialog.options.get(index)).frequency;
            StatsFragment activity = (StatsFragment) dialog.listener.owner;

            // The arc shows speed times frequency out of 30; for example, speed 3 and frequency 5
            // fill 15 of 30. dialog.listener.owner must be a StatsFragment.
            activity.progressArc.setMax(30);
            activity.progressArc.setProgress(learningSpeed * lessonFrequency);
        }

        dialog.dismiss();
    }
}
