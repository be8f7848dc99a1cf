/*
 * Handles the notification switch. With kind 0, the only kind handled, a NotificationRow target
 * stores the new state, schedules or cancels the daily reminder, shows or hides the schedule area,
 * and adds a closable reminder message when switched on. Any other kind does nothing.
 */
package app.voice.dialog;

import app.utils.DelayUtils;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.veltario.idioms.R;

/**
 * Kind 0 expects a NotificationRow as target.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{

    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target, int kind)
    {

        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        switch (this.kind)
        {

            case 0:
            {
                NotificationRow notificationRow = (NotificationRow) this.target;
                notificationRow.prefs.setSendNotification(isChecked);
                if (isChecked) {
                    notificationRow.reminderScheduler.scheduleDailyNotification();
                } else {
                    notificationRow.reminderScheduler.cancelDailyNotification();
                }
                notificationRow.scheduleArea.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    Context context = notificationRow.context;
                    // The panel is emptied before inflating, so switching on repeatedly never
                    // stacks several message views.
                    notificationRow.messagePanel.removeAllViews();
                    View remindView = View.inflate(context, R.layout.message_layout, null);
                    // The close button hides the panel (ActionClickListener code 1). A tap
                    // elsewhere on the panel opens the exact-alarm or app-details settings page
                    // (code 2), using the row's Context.
                    remindView.findViewById(R.id.button_close_message).setOnClickListener(new ActionClickListener(notificationRow, 1));
                    notificationRow.messagePanel.addView(remindView);
                    notificationRow.messagePanel.setVisibility(View.VISIBLE);
                    notificationRow.messagePanel.setOnClickListener(new ActionClickListener(context, 2));
                } else {
                    notificationRow.messagePanel.setVisibility(View.GONE);
                }
                // A 50 ms vibration gives feedback whether the switch went on or off.
                DelayUtils.vibrate(notificationRow.context, 50L);
                return;
            }
        }
    }
}
