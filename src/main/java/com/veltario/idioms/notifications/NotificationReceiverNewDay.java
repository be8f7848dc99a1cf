/*
 * Builds the "new lesson" notification texts. An estimate of 0 gives generic attention and
 * new-lesson strings, each chosen 50/50. A non-zero estimate shows an idiom: getPushText picks an
 * entry and stores it in the inherited entry field, and getMessage and getNotificationText then
 * read that field. So for matching texts, getPushText must run first with the same estimate. A
 * null entry falls back to a fixed sample idiom and its meaning.
 */
package com.veltario.idioms.notifications;

import com.veltario.idioms.R;

import h3.NotificationReceiverBase;
import h3.NotificationUtils;

public class NotificationReceiverNewDay extends NotificationReceiverBase {

    @Override
    public int getRequestCode() {
        // The request code comes from NotificationUtils with a null argument rather than from a
        // fixed constant like the other receivers.
        return NotificationUtils.computeRequestCode(null);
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
            // Sets the shared entry that later getMessage and getNotificationText calls reuse.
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
            // Uses only the first meaning and the first example of the first example group.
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
}
