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
                // The preference is saved, and the daily notification is scheduled or cancelled,
                // before any view is touched.
                notificationRow.prefs.setSendNotification(isChecked);
                if (isChecked) {
                    notificationRow.reminderPrefs.scheduleDailyNotification();
                } else {
                    notificationRow.reminderPrefs.cancelDailyNotification();
                }
                notificationRow.detailsContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    Context context = notificationRow.context;
                    // The panel is emptied before the reminder view is inflated, so turning the
                    // switch on repeatedly never stacks copies.
                    notificationRow.dayPanel.removeAllViews();
                    View remindView = View.inflate(context, R.layout.message_layout, null);
                    // The button inside the panel hides the panel (action 1). A tap on the panel
                    // itself opens the alarm settings, with the Context as target (action 2).
                    remindView.findViewById(R.id.button_close_message).setOnClickListener(new ActionClickListener(notificationRow, 1));
                    notificationRow.dayPanel.addView(remindView);
                    notificationRow.dayPanel.setVisibility(View.VISIBLE);
                    notificationRow.dayPanel.setOnClickListener(new ActionClickListener(context, 2));
                } else {
                    notificationRow.dayPanel.setVisibility(View.GONE);
                }
                DelayUtils.vibrate(notificationRow.context, 50L);
                return;
            }
        }
    }
}
