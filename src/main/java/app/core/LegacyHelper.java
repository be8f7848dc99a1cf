package app.core;










import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import app.ads2.AccountStore;
import app.util.MultiTaskHandler;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.pushNotifications.receivers.DailyNotificationReceiver;



import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;




















/**
 * One class serves many callback roles. The kind field picks the behaviour, and each constructor
 * fixes what payload and extra hold, so a cast only matches the kind that set it.
 */
public class LegacyHelper {
    public static LegacyHelper instance;
    public final int kind;
    public Object payload;
    public Object extra;

    public LegacyHelper(int kind, Object e, Object p) {
        this.kind = kind;
        this.extra = e;
        this.payload = p;
    }

    /**
     * The instance is created once under the class lock; later calls ignore their context
     * argument.
     */
    public static synchronized LegacyHelper getInstance(Context context) {
        if (instance == null) { instance = new LegacyHelper(context); }
        return instance;
    }

    public LegacyHelper(Context context) {
        this.kind = 0;
        // The application context is kept, so the shared instance does not hold on to a
        // shorter-lived caller context.
        final Context applicationContext = context.getApplicationContext();
        this.payload = applicationContext;
        this.extra = AccountStore.get(applicationContext);
    }

    public void cancelDailyNotification() {
        final Context context = (Context) this.payload;
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // Request code 100, this intent and these flags must match scheduleDailyNotification so
        // that cancel finds the same PendingIntent; 201326592 is FLAG_UPDATE_CURRENT |
        // FLAG_IMMUTABLE.
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, new Intent(context, DailyNotificationReceiver.class),
                201326592);
        if (alarmManager != null) {
            alarmManager.cancel(broadcast);
        }
    }

    public void clear() {
        final int[] data = (int[]) this.payload;
        if (data != null) {
            // -1 marks a slot with no value.
            Arrays.fill(data, -1);
        }
        extra = null;
    }

    public void ensureSize(int position) {
        final int[] data = (int[]) this.payload;
        if (data == null) {
            // The first allocation holds at least 11 slots: position 3 gives 11, and position 40
            // gives 41.
            final int[] created = new int[Math.max(position, 10) + 1];
            this.payload = created;
            Arrays.fill(created, -1);
        } else if (position >= data.length) {
            int length;
            // The length doubles until position fits: with length 11 and position 30 it goes to
            // 22, then 44.
            for (length = data.length; length <= position; length *= 2) {}
            System.arraycopy(data, 0, this.payload = new int[length], 0, data.length);
            final int[] grown = (int[]) this.payload;
            // Only the new tail is set to -1; copied values are kept.
            Arrays.fill(grown, data.length, grown.length, -1);
        }
    }

    public void scheduleDailyNotification() {
        // Cancelling first leaves at most one alarm, and turning the setting off also removes it.
        cancelDailyNotification();
        final AccountStore store = (AccountStore) this.extra;
        // Notifications are on unless the preference is stored as false.
        if (!((SharedPreferences) store.preferences).getBoolean("send_notification", true)) {
            return;
        }
        final ArrayList list = store.getNotificationHours();
        final Calendar now = Calendar.getInstance();
        Calendar calendar = (Calendar) now.clone();
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond. The base is
        // 9:00:00.000 today, or tomorrow once that time has passed.
        calendar.set(11, 9);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        if (calendar.before(now)) {
            calendar.add(5, 1);
            calendar.set(11, 9);
        }
        // Look for the first enabled hour within the next seven days, preferring hours from 9 on.
        for (int day = 0; day < 7; day++) {
            final Calendar candidate = (Calendar) calendar.clone();
            candidate.add(5, day);
            // Day of week runs from 1 (Sunday) to 7, so dayIndex is 0 to 6. The list is read as
            // list[dayIndex][hour] with 24 hours per day.
            final int dayIndex = candidate.get(7) - 1;
            int hour = 9;
            boolean found;
            while (true) {
                if (hour >= 24) {
                    found = false;
                    break;
                }
                if ((Boolean) ((ArrayList) list.get(dayIndex)).get(hour)) {
                    candidate.set(11, hour);
                    found = true;
                    break;
                }
                hour++;
            }
            if (!found) {
                // Early hours are tried only when no hour from 9 to 23 is enabled that day.
                for (int earlyHour = 0; earlyHour < 9; earlyHour++) {
                    if ((Boolean) ((ArrayList) list.get(dayIndex)).get(earlyHour)) {
                        candidate.set(11, earlyHour);
                        found = true;
                        break;
                    }
                }
            }
            // An early hour today can already be past. At 7:30 with only 6:00 enabled, today is
            // skipped and tomorrow's 6:00 is taken. If no day has an enabled hour, the 9:00 base
            // is kept.
            if (found && (day != 0 || !candidate.before(now))) {
                calendar = candidate;
                break;
            }
        }
        final long currentTimeMillis = System.currentTimeMillis();
        long timeInMillis = calendar.getTimeInMillis();
        // A chosen time that is not in the future moves one day on.
        if (timeInMillis <= currentTimeMillis) {
            calendar.add(5, 1);
            timeInMillis = calendar.getTimeInMillis();
        }
        final Context context = (Context) this.payload;
        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, new Intent(context, DailyNotificationReceiver.class),
                201326592);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            try {
                // From API 31, exact alarms need permission; without it no alarm is set.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        // Type 0 is RTC_WAKEUP, so the time is wall-clock and wakes the device.
                        alarmManager.setExactAndAllowWhileIdle(0, timeInMillis, broadcast);
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(0, timeInMillis, broadcast);
                }
            } catch (SecurityException e) {}
        }
    }

    /**
     * Copies the three follow_us values from the handler into preferences under the same keys;
     * apply() writes them asynchronously.
     */
    public void saveFollowLinks() {
        final MultiTaskHandler handler = (MultiTaskHandler) this.payload;
        final String facebook = handler.getString("follow_us_facebook");
        final String instagram = handler.getString("follow_us_instagram");
        final String telegram = handler.getString("follow_us_telegram");
        ((SharedPreferences) AccountStore.get((MainActivity) extra).preferences).edit().putString("follow_us_facebook", facebook)
                .putString("follow_us_instagram", instagram).putString("follow_us_telegram", telegram).apply();
    }

    /**
     * The drawer's follow-us items open the links saved by saveFollowLinks; an empty link opens
     * nothing.
     */
    public void openPrimaryLink() {
        openLink("follow_us_facebook");
    }

    public void openSecondaryLink() {
        openLink("follow_us_instagram");
    }

    public void openTertiaryLink() {
        openLink("follow_us_telegram");
    }

    public void openLink(String key) {
        final MainActivity activity = (MainActivity) extra;
        final String url = ((SharedPreferences) AccountStore.get(activity).preferences).getString(key, "");
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public LegacyHelper(int kind, Object p, Object e, boolean flag) { this.kind = kind; this.payload = p; this.extra = e; }
    public LegacyHelper(int kind, boolean flag) { this.kind = kind; }
    public LegacyHelper(boolean flag) { kind = 8; }
    public LegacyHelper(MainActivity mainActivity) { this.kind = 3; this.extra = mainActivity; this.payload = new MultiTaskHandler(25); }
}
