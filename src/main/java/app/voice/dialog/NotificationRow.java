/*
 * Settings row for notifications. bindView caches the preference store, the reminder scheduler,
 * the Context and the views, and attaches CheckedChangeListener to the switch. refresh sets the
 * switch and the schedule area from the stored send_notification value (default true), then
 * rebuilds the weekly grid in a fresh DayGridHolder. The grid has one row per entry in the
 * holder's selections, each with a day label and one clickable cell per slot, followed by a row of
 * hour labels. Clicks on cells, on the two format buttons and on save all go to listeners that
 * share that holder.
 */
package app.voice.dialog;

import com.veltario.idioms.R;

import views.DayGridHolder;
import app.ads2.AccountStore;
import app.base.ButtonClickListener;
import app.base.ToggleClickListener;
import app.core.LegacyHelper;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

/**
 * SettingsRow implementation for the notification item.
 * 通知设置行：开关提醒并构建提醒时间表。
 */
public final class NotificationRow
        implements SettingsRow {
    public AccountStore prefs;
    public Context context;
    public LinearLayout scheduleContainer;
    public LinearLayout scheduleArea;
    public LinearLayout messagePanel;
    public Button saveButton;
    public Switch toggle;
    public LegacyHelper reminderScheduler;

    /**
     * 绑定 UI 并设置开关监听。<p>
     */
    @Override
    public void bindView(View root) {
        this.prefs = AccountStore.getInstance(root.getContext());
        this.reminderScheduler = LegacyHelper.getInstance(root.getContext());
        this.context = root.getContext();
        this.toggle = (Switch) root.findViewById(R.id.switch_send_notifications);
        this.scheduleArea = (LinearLayout) root.findViewById(R.id.schedule_area);
        this.messagePanel = (LinearLayout) root.findViewById(R.id.message_area);
        this.scheduleContainer = (LinearLayout) root.findViewById(R.id.schedule_table_layout);
        this.saveButton = (Button) root.findViewById(R.id.save_button);
        this.toggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
    }

    @Override
    public void refresh() {
        boolean enabled = this.prefs.preferences.getBoolean("send_notification", true);
        // CompoundButton calls its listener only when the checked state actually changes. In that
        // case this triggers CheckedChangeListener, which reschedules or cancels the reminder,
        // rebuilds the message panel and vibrates.
        this.toggle.setChecked(enabled);
        this.scheduleArea.setVisibility(enabled ? View.VISIBLE : View.GONE);
        Context ctx = this.context;
        // Each refresh builds a new builder and dialog view, which takes the place of the last one
        // in the builder's container.
        DayGridHolder builder = new DayGridHolder(ctx, this.scheduleContainer);
        builder.saveButton = this.saveButton;
        // Save starts out disabled on every rebuild, before the click listener is attached.
        builder.setSaveEnabled(false);
        Button builderAction = (Button)builder.saveButton;
        if(builderAction != null) {
            builderAction.setOnClickListener(new ButtonClickListener(builder, 2));
        }

        // The view is inflated with no parent and is only placed into the container once it is
        // fully populated.
        View dialogView = (LinearLayout)LayoutInflater.from(ctx).inflate(R.layout.schedule_table_layout, null, false);
        builder.dialogView = dialogView;
        builder.primaryButton = ((Button)dialogView.findViewById(R.id.hour_12));
        builder.secondaryButton = ((Button)((LinearLayout)builder.dialogView).findViewById(R.id.hour_24));
        // getLocales exists from API 24 (N); older releases only have the deprecated single locale
        // field.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ctx.getResources().getConfiguration().getLocales().get(0) : ctx.getResources().getConfiguration().locale;
        // Country CA, US, AU, PH or NZ sets hourFormat to 12, and every other country, for example
        // GB, sets it to 24. In each case one format button is highlighted and the other is
        // dimmed.
        if(locale.getCountry().equals("CA") || locale.getCountry().equals("US") || locale.getCountry().equals("AU") || locale.getCountry().equals("PH") || locale.getCountry().equals("NZ")) {
            builder.highlightButton(((Button)builder.secondaryButton));
            builder.dimButton(((Button)builder.primaryButton));
            builder.hourFormat = 12;
        }
        else {
            builder.highlightButton(((Button)builder.primaryButton));
            builder.dimButton(((Button)builder.secondaryButton));
            builder.hourFormat = 24;
        }

        ((Button)builder.primaryButton).setOnClickListener(new ButtonClickListener(builder, 0));
        ((Button)builder.secondaryButton).setOnClickListener(new ButtonClickListener(builder, 1));
        ViewGroup grid = (LinearLayout)((LinearLayout)builder.dialogView).findViewById(R.id.schedule_layout);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both sizes are in pixels. Cells carry weight 3 and labels weight 1, so any spare row
        // width is shared in a 3:1 ratio per view.
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(48, 48, 3f);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(48, 48, 1f);
        int day;
        // The loop makes one row per entry in selections and stops at its size, which is re-read
        // on each pass. An empty list produces no day rows, only the hour row.
        for(day = 0; true; ++day) {
            ArrayList options = (ArrayList)builder.selections;
            String dayName = "";
            if(day >= options.size()) {
                break;
            }

            LinearLayout row = new LinearLayout(ctx);
            row.setLayoutParams(rowParams);
            row.setGravity(Gravity.CENTER);
            TextView label = new TextView(ctx);
            label.setLayoutParams(labelParams);
            label.setTextColor(ctx.getResources().getColor(R.color.text_primary));
            // Index 0 is Sunday through 6 Saturday. An index of 7 or more leaves the label empty.
            switch(day) {
                case 0: {
                    dayName = ctx.getResources().getString(R.string.Sunday);
                    break;
                }
                case 1: {
                    dayName = ctx.getResources().getString(R.string.Monday);
                    break;
                }
                case 2: {
                    dayName = ctx.getResources().getString(R.string.Tuesday);
                    break;
                }
                case 3: {
                    dayName = ctx.getResources().getString(R.string.Wednesday);
                    break;
                }
                case 4: {
                    dayName = ctx.getResources().getString(R.string.Thursday);
                    break;
                }
                case 5: {
                    dayName = ctx.getResources().getString(R.string.Friday);
                    break;
                }
                case 6: {
                    dayName = ctx.getResources().getString(R.string.Saturday);
                    break;
                }
            }

            label.setText(dayName);
            row.addView(label);
            // Each slot holds a Boolean: true draws bg_cell_on and false draws bg_cell_off. The
            // toggle listener receives the day index, the slot index and the cell view.
            ArrayList slots = (ArrayList)options.get(day);
            for(int slot = 0; slot < slots.size(); ++slot) {
                LinearLayout cell = new LinearLayout(ctx);
                boolean selected = (Boolean)slots.get(slot);
                if(selected) {
                    cell.setBackground(ContextCompat.getDrawable(((Context)builder.context), R.drawable.bg_cell_on));
                }
                else {
                    cell.setBackground(ContextCompat.getDrawable(((Context)builder.context), R.drawable.bg_cell_off));
                }

                cell.setLayoutParams(cellParams);
                cell.setOnClickListener(new ToggleClickListener(builder, day, slot, cell));
                row.addView(cell);
            }

            grid.addView(row);
        }

        LinearLayout hoursRow = new LinearLayout(ctx);
        hoursRow.setLayoutParams(rowParams);
        hoursRow.setGravity(Gravity.CENTER);
        TextView corner = new TextView(ctx);
        corner.setLayoutParams(labelParams);
        corner.setTextColor(ctx.getResources().getColor(android.R.color.white));
        hoursRow.addView(corner);
        // Only even hours get a label, giving twelve labels (0, 2, … 22) with cell width and
        // weight. A blank corner label comes first, sized like the day labels.
        for(int hour = 0; hour < 24; ++hour) {
            if(hour % 2 == 0) {
                TextView hourLabel = new TextView(ctx);
                hourLabel.setGravity(Gravity.START);
                hourLabel.setLayoutParams(cellParams);
                hourLabel.setTextColor(ctx.getResources().getColor(R.color.text_primary));
                hourLabel.setText(builder.formatHour(hour));
                // The dimension is in pixels and is scaled by 0.32 before setTextSize, which takes
                // sp. For example, 30 px gives 9.6 sp.
                hourLabel.setTextSize(ctx.getResources().getDimension(R.dimen.word_text_small) * 0.32f);
                hoursRow.addView(hourLabel);
            }
        }

        grid.addView(hoursRow);
        // The holder keeps a reference to the finished hour row.
        builder.hoursRow = hoursRow;
        ((LinearLayout)builder.container).removeAllViews();
        ((LinearLayout)builder.container).addView((LinearLayout)builder.dialogView);
    }

    @Override
    public void release() {
    }
}
