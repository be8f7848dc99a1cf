/*
 * Each cell of a DayGridHolder grid gets its own listener holding its row, column and cell view. A
 * click vibrates for 30 ms, flips the Boolean at selections[row][column], and repaints the cell to
 * match. It also enables the holder's save button on the first change.
 */
package app.base;

import app.utils.DelayUtils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.R;

import java.util.ArrayList;

import views.DayGridHolder;

public final class ToggleClickListener implements View.OnClickListener {
    public final LinearLayout cell;
    public final int column;
    public final DayGridHolder holder;
    public final int row;

    public ToggleClickListener(DayGridHolder holder, int row, int column, LinearLayout cell) {
        this.holder = holder;
        this.row = row;
        this.column = column;
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {
        DayGridHolder gridHolder = this.holder;
        Context context = gridHolder.context;
        DelayUtils.vibrate(context, 30L);
        ArrayList<Boolean> rowSelections = gridHolder.selections.get(this.row);
        // The stored value is inverted in place. A false cell becomes true and then gets
        // bg_cell_on below; a second click turns it back to bg_cell_off.
        rowSelections.set(this.column, Boolean.valueOf(!gridHolder.selections.get(this.row).get(this.column).booleanValue()));
        if (gridHolder.selections.get(this.row).get(this.column).booleanValue()) {
            this.cell.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cell_on));
        } else {
            this.cell.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cell_off));
        }
        // Save is only switched on, never off, so toggling a cell back to its original state still
        // leaves save enabled.
        if (!gridHolder.saveButton.isEnabled()) {
            gridHolder.setSaveEnabled(true);
        }
    }
}
