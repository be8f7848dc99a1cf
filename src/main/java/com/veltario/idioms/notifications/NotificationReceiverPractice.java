/*
 * Builds the practice notification texts with request code 300. The push text is always the same
 * attention string. Unlike the lesson receivers, this class never assigns entry itself, so
 * getMessage and getNotificationText show whatever entry the inherited field already holds, or
 * fixed sample text when it is null. An estimate of 0 gives no message body and a fixed practice
 * prompt.
 */
package com.veltario.idioms.notifications;

import com.veltario.idioms.R;

import h3.NotificationReceiverBase;

public class NotificationReceiverPractice extends NotificationReceiverBase {

    @Override
    public int getRequestCode() {
        return 300;
    }

    @Override
    public String getTitle() {
        return "Practice";
    }

    @Override
    public String getPushText(int estimate) {
        return context.getResources().getString(R.string.push_attention_03);
    }

    @Override
    public String getMessage(int estimate) {
        if (estimate == 0) {
            // A zero estimate yields no message body.
            return null;
        }

        if (entry != null) {
            // Only the first meaning and the first example of the first example group are used.
            return context.getResources().getString(R.string.meaning_ui) + ":\n" + entry.getMeanings().get(0) + "\n" +
                    context.getResources().getString(R.string.example_ui) + ":\n" + entry.examples.get(0).get(0);
        }
        return context.getResources().getString(R.string.meaning_ui) +
                ":\nBecome very upset, especially needlessly.\n" +
                context.getResources().getString(R.string.example_ui) +
                ":\nDon't take on so, it will all turn out right in the end.";
    }

    @Override
    public String getNotificationText(int estimate) {
        if (estimate == 0) {
            return context.getResources().getString(R.string.its_time_for_new_test_02);
        } else {
            // When entry is null, the fallback also carries the meaning label, unlike the
            // fallbacks in the lesson receivers.
            return (entry != null) ? entry.getMeanings().get(0) : context.getResources().getString(R.string.meaning_ui) +
                    ":\nBecome very upset, especially needlessly.";
        }
    }
}
