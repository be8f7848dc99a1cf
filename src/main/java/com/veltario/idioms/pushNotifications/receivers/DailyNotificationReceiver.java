/*
 * Shows one daily reminder notification and then schedules the next one, so each delivery arms the
 * following day's alarm. The title and text are each picked at random between two string
 * resources, and tapping the notification opens MainActivity.
 */
package com.veltario.idioms.pushNotifications.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.R;

import app.core.LegacyHelper;

public class DailyNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Build notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Base Channel");
        builder.setSmallIcon(R.drawable.ic_firework);

        // title
        double chance = Math.random();
        // The title and text are chosen with two separate random draws, so any pairing of variants
        // can appear.
        String titleText = "";
        // About 30% of titles use the first variant. The message text below is drawn
        // independently, so a title and text from different variants can appear together.
        if(chance < 0.3) {
            titleText = context.getResources().getString(R.string.notificationFewPeopleGetIdiomDaily_title);
        } else {
            titleText = context.getResources().getString(R.string.notificationOnlySmartGetIdiomDaily_title);
        }
        builder.setContentTitle(titleText);

        // message text
        String contentText="";
        // Roughly 30% of texts use the first variant, e.g. a draw of 0.25 picks it and 0.6 picks
        // the second.
        if(Math.random() < 0.3) {
            contentText = context.getResources().getString(R.string.notificationFewPeopleGetIdiomDaily_text);
        } else {
            contentText = context.getResources().getString(R.string.notificationOnlySmartGetIdiomDaily_text);
        }
        builder.setContentText(contentText);

        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent; FLAG_IMMUTABLE is
        // required for pending intents from Android 12 on.
        builder.setContentIntent(PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Channels exist only from Android 8.0; creating the same channel again leaves it
            // unchanged, so doing it on every delivery is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel("Base Channel", "Base Channel", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Fixed id 100 makes each daily notification replace the previous one instead of
            // stacking.
            notificationManager.notify(100, builder.build());
        }

        // Runs even when no notification manager was obtained, so the daily schedule keeps going
        // after a skipped delivery.
        LegacyHelper.getInstance(context).scheduleDailyNotification();

    }

}
