/*
 * Builds the test notification texts with request code 400. An estimate of 0 gives attention and
 * new-test strings, each picked 50/50. Any other estimate makes getPushText pick an idiom into the
 * inherited entry field, and getMessage and getNotificationText then describe that same entry, so
 * getPushText must come first. A null entry falls back to a fixed sample idiom with its meaning
 * and example.
 */
package com.veltario.idioms.notifications;

import com.veltario.idioms.R;

import h3.NotificationReceiverBase;

public class NotificationReceiverTest extends NotificationReceiverBase {
    @Override
    public int getRequestCode() {
        return 400;
    }

    @Override
    public String getTitle() {
        return "TEST";
    }

    @Override
    public String getPushText(int estimate) {
        if (estimate == 0) {
            if (Math.random() < 0.5) {
                return context.getResources().getString(R.string.push_attention_04);

            } else {
                return context.getResources().getString(R.string.push_attention_05);
            }
        }
        // Reached only for non-zero estimates, because the zero case returns above.
        entry = pickEntry();
        return (entry != null) ? entry.idiom : "couch potato";
    }

    @Override
    public String getMessage(int estimate) {
        if (estimate == 0) {
            // A zero estimate yields no message body.
            return null;
        }

        if (entry != null) {
            // Shows only the first meaning and the first example of the first example group of the
            // stored entry.
            return context.getResources().getString(R.string.meaning_ui) + ":\n" + entry.getMeanings().get(0) + "\n" +
                    context.getResources().getString(R.string.example_ui) + ":\n" + entry.examples.get(0).get(0);
        }
        return context.getResources().getString(R.string.meaning_ui) +
                ":\na person who takes little or no exercise and watches a lot of television.\n" +
                context.getResources().getString(R.string.example_ui) +
                ":\nMy uncle is a couch potato who watches television all weekend.";
    }

    @Override
    public String getNotificationText(int estimate) {
        if (estimate == 0) {
            if (Math.random() < 0.5) {
                return context.getResources().getString(R.string.its_time_for_new_test_01);

            } else {
                return context.getResources().getString(R.string.its_time_for_new_test_02);
            }
        } else {
            return (entry != null) ? entry.getMeanings().get(0) : "a person who takes little or no exercise and watches a lot of television.";
        }
    }
}
