/*
 * Applies the duration option at index. It stores that option's words per session and sessions per
 * day under two shared-preference keys, then saves and reloads the idiom data in that order. If
 * the dialog has a listener, it refreshes the owning StatsFragment's progress arc, and it always
 * dismisses the dialog at the end.
 */
package app.dialogs2;

import android.content.SharedPreferences;
import android.view.View;

import app.base.StatsFragment;
import app.ads2.AccountStore;
import app.stats.IdiomsData;

public final class LearningSpeedClickListener implements View.OnClickListener {
    public final DurationPickerDialog dialog;
    public final AccountStore settings;
    public final int index;

    public LearningSpeedClickListener(DurationPickerDialog dialog, AccountStore settings, int index) {
        this.dialog = dialog;
        this.settings = settings;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        int value = dialog.options.get(index).wordsPerSession;
        SharedPreferences preferences = settings.preferences;
        preferences.edit().putInt("learning_speed", value).apply();
        value = dialog.options.get(index).sessionsPerDay;
        preferences.edit().putInt("lesson_frequency", value).apply();

        IdiomsData.saveData(dialog.getContext());
        IdiomsData.loadData(dialog.getContext());

        if (dialog.listener != null) {
            int learningSpeed = dialog.options.get(index).wordsPerSession;
            int lessonFrequency = dialog.options.get(index).sessionsPerDay;
            StatsFragment fragment = (StatsFragment) dialog.listener.owner;

            // The arc shows the daily total against a fixed maximum of 30; 5 words per session at
            // 3 sessions per day gives progress 15.
            fragment.progressArc.setMax(30);
            fragment.progressArc.setProgress(learningSpeed * lessonFrequency);
        }

        dialog.dismiss();
    }
}
