/*
 * One listener class serves three buttons of a DayGridHolder; kind, fixed at construction, picks
 * the action on each tap.
 */
package app.base;

import android.view.View;

import java.util.ArrayList;

import app.ads2.AccountStore;
import app.core.LegacyHelper;

import views.DayGridHolder;

/**
 * Buttons of the reminder hour grid: kind 0 is the 24-hour button, kind 1 the 12-hour button, any
 * other kind saves the selected hours and schedules the reminder again.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final DayGridHolder holder;
    public final int kind;

    public ButtonClickListener(DayGridHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The two format buttons go in swapped order for 24 and 12 hours.
                holder.setHourFormat(24, holder.primaryButton, holder.secondaryButton);
                break;
            case 1:
                holder.setHourFormat(12, holder.secondaryButton, holder.primaryButton);
                break;
            default:
                // selections must be an ArrayList of per-day hour lists, the shape getSchedule
                // returns, or the cast fails.
                AccountStore.getInstance(holder.context).setSchedule((ArrayList) holder.selections);
                // The schedule is stored before the reminder is scheduled again, and saving is
                // switched off after both.
                LegacyHelper.getInstance(holder.context).scheduleDailyNotification();
                holder.setSaveEnabled(false);
                break;
        }
    }
}
