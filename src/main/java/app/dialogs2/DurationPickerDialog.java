/*
 * Builds the body of a learning-speed picker. For each fixed option it inflates one row with an
 * icon, a words-per-day and words-per-month count, and a check mark on the row whose values match
 * the stored speed and frequency. Without premium or a purchase, rows after the second are locked:
 * they lose the check box, get a grayscale icon and send action 11 to ActionClickListener instead
 * of choosing a speed. Unlocked rows get a LearningSpeedClickListener that receives the row index.
 * The finished column becomes the dialog body through setBody.
 */
package app.dialogs2;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltario.idioms.R;

import java.util.Arrays;
import java.util.List;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.voice.dialog.ActionClickListener;

import callbacks.FragmentCallback;

/**
 * Lists the learning-speed options as rows with a daily and a monthly word count, and checks the
 * row whose values match the current settings.
 */
public final class DurationPickerDialog extends BaseDialog {
    public FragmentCallback listener;
    /**
     * The list order is the index handed to the click listener and also decides which rows are
     * locked, so reordering options changes both.
     */
    public final List<DurationOption> options = Arrays.asList(new DurationOption(5, 2, R.drawable.ic_speed_1),
                                                              new DurationOption(5, 3, R.drawable.ic_speed_2),
                                                              new DurationOption(5, 4, R.drawable.ic_speed_3),
                                                              new DurationOption(6, 5, R.drawable.ic_speed_4));
    public DurationPickerDialog(Context context) {
        super(context, 0.9f);
    }

    @Override
    public final void populateContent() {
        setIcon(R.drawable.ic_dialog_speed);
        setTitle(getContext().getString(R.string.learning_speed_title));
        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        HintSettings subscriptions = HintSettings.getInstance(this.getContext());
        // Read once before the loop, so every row is built with the same unlock state.
        boolean unlocked = subscriptions.isPremium() || subscriptions.isPurchased();
        for(int index = 0; index < this.options.size(); ++index) {
            View row = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_duration_row, layout, false);
            ImageView icon = row.findViewById(R.id.icon_option);
            icon.setImageResource((this.options.get(index)).iconRes);
            TextView dailyText = row.findViewById(R.id.text_daily);
            TextView monthlyText = row.findViewById(R.id.text_monthly);
            StringBuilder builder = new StringBuilder();
            // The daily count is wordsPerSession times sessionsPerDay, so an option holding 5 and
            // 3 shows 15 followed by the per-day text.
            builder.append((this.options.get(index)).wordsPerSession * (this.options.get(index)).sessionsPerDay);
            builder.append(" ");
            builder.append(this.getContext().getString(R.string.per_day));
            dailyText.setText(builder.toString());
            builder = new StringBuilder();
            // The monthly count assumes 30 days. The same 5 and 3 option gives 5 * 30 * 3 = 450.
            builder.append((this.options.get(index)).wordsPerSession * 30 * (this.options.get(index)).sessionsPerDay);
            builder.append(" ");
            builder.append(this.getContext().getString(R.string.per_month));
            monthlyText.setText(builder.toString());
            CheckBox checkBox = row.findViewById(R.id.checkbox_option);
            AccountStore settings = AccountStore.getInstance(this.getContext());
            boolean selected;
            // Both values must match; if the settings hold a pair that is not in the list, no row
            // is checked.
            if (settings.learningSpeed() == (this.options.get(index)).wordsPerSession && settings.lessonsFrequency() == (this.options.get(index)).sessionsPerDay) {
                selected = true;
            } else {
                selected = false;
            }

            checkBox.setChecked(selected);
            LinearLayout lockedBadge = row.findViewById(R.id.button_locked);
            // Without a subscription or purchase only the first two options can be chosen
            if (unlocked || index < 2) {
                // Unlocked rows take no space for the badge.
                lockedBadge.setVisibility(View.GONE);
                // The listener receives this dialog, the settings store and the row's position in
                // options.
                row.setOnClickListener(new LearningSpeedClickListener(this, settings, index));
            } else {
                checkBox.setEnabled(false);
                // Locked rows hide the check box entirely, so a stored choice that matches a
                // locked row shows no check mark.
                checkBox.setVisibility(View.GONE);

                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 renders the icon in grayscale.
                matrix.setSaturation(0f);
                icon.setColorFilter(new ColorMatrixColorFilter(matrix));
                // Tapping a locked row sends action 11 to ActionClickListener and does not change
                // the speed.
                row.setOnClickListener(new ActionClickListener(this, 11));
            }

            layout.addView(row);
        }

        // The body is set once, after every row has been added.
        this.setBody(layout);
    }
}
