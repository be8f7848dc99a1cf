/*
 * Schedules one wake-up alarm per key that repeats daily and broadcasts to the practice receiver
 * or the new-day receiver.
 */
package ia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.veltario.idioms.notifications.NotificationReceiverNewDay;
import com.veltario.idioms.notifications.NotificationReceiverPractice;

import h3.NotificationUtils;

/**
 * Daily reminders of the older version: a practice key ("practice_...") gets the practice
 * reminder, a level key the new-lesson reminder, each first at the given time and then every day.
 */
public final class ReminderScheduler {
    private ReminderScheduler() {
    }

    public static void schedule(long timeInMillis, Context context, String key) {
        // Only a "practice" prefix picks the practice receiver. The key must not be null here,
        // although computeRequestCode accepts null.
        Class<?> receiver = key.startsWith("practice") ? NotificationReceiverPractice.class : NotificationReceiverNewDay.class;
        // Rescheduling a key with the same code and receiver matches the existing PendingIntent,
        // so the alarm is replaced rather than added.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, NotificationUtils.computeRequestCode(key),
                new Intent(context, receiver), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If the service is missing, nothing is scheduled and no error is raised.
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, broadcast);
        }
    }
}
