/*
 * Posts a reminder notification to start a new lesson, choosing its title and its text
 * independently at random between two string resources. It registers the "Start New Lesson"
 * channel on Android 8.0 and later before posting. Tapping the notification opens MainActivity.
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

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Build notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Start New Lesson");
        builder.setSmallIcon(R.drawable.ic_firework);

        // title
        String titleText = "";
        // The title picks either variant about half the time.
        if(Math.random() < 0.5) {
            titleText = context.getResources().getString(R.string.notificationDontUseIdiomsIncorrectly_title);
        }else{
            titleText = context.getResources().getString(R.string.notificationStartNewIdioms_title);
        }
        builder.setContentTitle(titleText);

        // message text
        double chance = Math.random();
        String contentText="";
        // The text picks the first variant about 30% of the time, drawn separately from the title.
        if(chance < 0.3) {
            contentText = context.getResources().getString(R.string.notificationDontUseIdiomsIncorrectly_text);
        }else{
            contentText = context.getResources().getString(R.string.notificationStartNewIdioms_text);
        }
        builder.setContentText(contentText);

        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent; FLAG_IMMUTABLE is
        // required for pending intents from Android 12 on.
        builder.setContentIntent(PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Unlike the daily receiver, the notification manager is used here without a null check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel("Start New Lesson", "Start New Lesson", NotificationManager.IMPORTANCE_DEFAULT));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(1, builder.build());
    }
}
