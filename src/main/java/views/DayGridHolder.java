/*
 * Holds the reminder-hour grid's state and views, plus the helpers that style them. The selections
 * are the very lists AccountStore.getSchedule returned at construction, not a copy. The screen
 * sets the view fields after inflating, which is why the helpers check saveButton and hoursRow for
 * null. hourFormat is 0 until setHourFormat runs, and any value other than 12 gives 24-hour
 * labels.
 */
package views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.R;

import java.util.ArrayList;

import app.ads2.AccountStore;

/**
 * The reminder hour grid of the settings screen: the day x hour selections (7 lists of 24
 * Booleans, as stored in AccountStore), the 24-hour (primary) and 12-hour (secondary) buttons,
 * the row of hour labels and the save button.
 */
public final class DayGridHolder {
    public final Context context;
    public final LinearLayout container;
    public final ArrayList<ArrayList<Boolean>> selections;
    public View dialogView;
    public Button saveButton;
    public Button primaryButton;
    public Button secondaryButton;
    public LinearLayout hoursRow;
    public int hourFormat;

    public DayGridHolder(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        // Raw cast: the stored schedule is taken as nested Boolean lists without checking each
        // element.
        this.selections = (ArrayList) AccountStore.getInstance(context).getSchedule();
    }

    public void setSaveEnabled(boolean enabled) {
        if (saveButton == null) {
            return;
        }
        saveButton.setEnabled(enabled);
        // Enabled goes with full opacity and the selected state; disabled goes with half opacity.
        if (enabled) {
            highlightButton(saveButton);
        } else {
            dimButton(saveButton);
        }
    }

    public void highlightButton(Button button) {
        button.setSelected(true);
        button.setAlpha(1f);
    }

    public void dimButton(Button button) {
        button.setSelected(false);
        button.setAlpha(0.5f);
    }

    /** Draws a grid cell as selected or cleared. */
    public void setCellChecked(LinearLayout cell, boolean checked) {
        cell.setBackground(ContextCompat.getDrawable(context, checked ? R.drawable.bg_cell_on : R.drawable.bg_cell_off));
    }

    public String formatHour(int hour) {
        if (hourFormat == 12) {
            // For example, 0 gives "12am", 12 gives "12pm" and 13 gives "1pm".
            return (hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? "am" : "pm");
        }
        return String.valueOf(hour);
    }

    /** Sets the clock format and relabels the hour row (one label per even hour after the corner). */
    public void setHourFormat(int format, Button selected, Button other) {
        hourFormat = format;
        highlightButton(selected);
        dimButton(other);
        if (hoursRow != null) {
            // Child i shows hour (i - 1) * 2. Child 1 reads 0, and child 12 reads 22, which is
            // "10pm" in 12-hour format.
            for (int i = 1; i < hoursRow.getChildCount(); i++) {
                ((TextView) hoursRow.getChildAt(i)).setText(formatHour((i - 1) * 2));
            }
        }
    }
}
