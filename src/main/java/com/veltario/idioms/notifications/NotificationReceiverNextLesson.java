/*
 * Builds the "next lesson" notification texts with request code 200. For an estimate of 0 it
 * returns generic strings picked 50/50. For other estimates it shows an idiom that getPushText
 * stores in the inherited entry field, which getMessage and getNotificationText then read, so
 * getPushText should be called first. A null entry falls back to fixed sample text.
 * isRecentlyStudied reports whether the last study session ended less than 40 minutes ago.
 */
package com.veltario.idioms.notifications;

import com.veltario.idioms.R;

import h3.NotificationReceiverBase;

import java.util.Calendar;

import k3.AppController;

public class NotificationReceiverNextLesson extends NotificationReceiverBase {

    @Override
    public int getRequestCode() {
        return 200;
    }

    @Override
    public String getTitle() {
        return "Start New Lesson";
    }

    @Override
    public String getPushText(int estimate) {
        if (estimate == 0) {
            if (Math.random() < 0.5) {
                return context.getResources().getString(R.string.push_attention_01);

            } else {
                return context.getResources().getString(R.string.push_attention_02);
            }
        } else {
            entry = pickEntry();
            // Stores the picked entry so the message and notification text describe the same
            // idiom.
            return (entry != null) ? entry.idiom : "be tickled pink";
        }
    }

    @Override
    public String getMessage(int estimate) {
        if (estimate == 0) {
            // A zero estimate yields no message body.
            return null;
        }

        if (entry != null) {
            // Only the first meaning and the first example of the first example group are shown.
            return context.getResources().getString(R.string.meaning_ui) + ":\n" + entry.getMeanings().get(0) + "\n" +
                    context.getResources().getString(R.string.example_ui) + ":\n" + entry.examples.get(0).get(0);
        }

        return context.getResources().getString(R.string.meaning_ui) +
                ":\nto be excited and happy\n" +
                context.getResources().getString(R.string.example_ui) +
                ":\nShe was tickled pink by all the compliments she'd received.";
    }

    @Override
    public String getNotificationText(int estimate) {
        if (estimate == 0) {
            if (Math.random() < 0.5) {
                return context.getResources().getString(R.string.its_time_for_new_lesson_01);

            } else {
                return context.getResources().getString(R.string.its_time_for_new_lesson_02);
            }
        } else {
            return (entry != null) ? entry.getMeanings().get(0) : "to be excited and happy";
        }
    }

    @Override
    public boolean isRecentlyStudied() {
        // Elapsed whole minutes since lastStudyTime, rounded down by integer division. Studying 25
        // minutes ago gives 25 < 40, so true, while 40 minutes ago gives false.
        Calendar today = Calendar.getInstance();

        // With no controller or no recorded study time, then stays 0 and the elapsed time runs
        // from the epoch, so the result is false.
        long then = 0;

        if (AppController.instance != null && AppController.instance.lastStudyTime != null) {
            then = AppController.instance.lastStudyTime.getTimeInMillis();
        }

        long minutes = (today.getTimeInMillis() - then) / 1000 / 60;

        long MINUTES_NOT_TO_PUSH = 40;
        return minutes < MINUTES_NOT_TO_PUSH;
    }
}
