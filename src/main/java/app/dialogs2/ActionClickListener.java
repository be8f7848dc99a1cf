/*
 * Handles a click in one of three ways, chosen by mode. In mode 0, target is a ReviewDialog: the
 * tapped category row becomes the only checked one and its key becomes the selected case. In mode
 * 1, target is a LessonDialog, and in any other mode a BaseLessonActivity. Both of these build a
 * plain-text summary of one idiom and start an ACTION_SEND intent with it. The summary holds the
 * idiom, its meaning at position, and its example at position with an optional translation line.
 */
package app.dialogs2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.veltario.idioms.R;

import java.util.ArrayList;

import app.lesson.BaseLessonActivity;
import app.model.Idiom;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast according to mode: a ReviewDialog for 0, a LessonDialog for 1, a BaseLessonActivity
     * otherwise; a mismatched object throws ClassCastException only when the click happens.
     */
    public final Object target;
    /**
     * In mode 0 it indexes the review dialog's checkBoxes and categoryKeys, which share one order;
     * otherwise it indexes the idiom's examples and meaning texts, so it must be within range of
     * both lists.
     */
    public final int position;
    public final int mode;

    public ActionClickListener(Object target, int position, int mode) {
        this.mode = mode;  // Initialize the mode of the ActionClickListener.
        this.target = target;  // Store the reference to the target object.
        this.position = position;  // Store the position related to the action.
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Checking only the tapped box makes the checkboxes act as one single-choice
                // group; with five boxes and position 2, boxes 0, 1, 3 and 4 end up unchecked.
                ReviewDialog reviewDialog = (ReviewDialog) target;
                // Iterate through all checkboxes and update their checked state.
                for (int i = 0; i < reviewDialog.checkBoxes.size(); i++) {
                    ((CheckBox) reviewDialog.checkBoxes.get(i)).setChecked(i == position);
                }

                // Update the selected case with the case key based on the position.
                reviewDialog.selectedCase = (String) reviewDialog.categoryKeys.get(position);
                break;
            case 1:
                LessonDialog lessonDialog = (LessonDialog) target;
                // Create the quoteAndTranslate string with example and translation, if available.
                String example = (String) ((ArrayList) ((Idiom) lessonDialog.selection).examples.get(position)).get(0);
                // The second entry of an example list is treated as a translation and added on its
                // own line only if it exists and is longer than two characters; for ["Break a
                // leg!", "ok"] only the first line is kept, since "ok" has length 2.
                if (((ArrayList) ((Idiom) lessonDialog.selection).examples.get(position)).size() > 1
                        && ((String) ((ArrayList) ((Idiom) lessonDialog.selection).examples.get(position)).get(1)).length() > 2) {
                    example = new StringBuilder(example).append("\n")
                            .append((String) ((ArrayList) ((Idiom) lessonDialog.selection).examples.get(position)).get(1)).toString();
                }

                String meaning = (String) ((Idiom) lessonDialog.selection).getMeaningTexts().get(position);
                // The shared text reads, line by line: the idiom, the meaning heading with a
                // colon, the meaning, a blank line, the quote heading, the example (plus its
                // translation), then a fixed URL.
                String wordMeaning = ((Idiom) lessonDialog.selection).idiom + "\n"
                        + lessonDialog.getContext().getResources().getString(R.string.meaning_title) + ": \n";
                String quoteAndTranslateTitle = lessonDialog.getContext().getResources().getString(R.string.quote_title);
                String appLink = Uri.parse("https://play.google.com/store/apps/details?id=com.example.idioms&referrer=utm_source%3Din_app_sharing%26utm_medium%3Dword_sharing").toString();
                String shareText =  wordMeaning + meaning + "\n\n" + quoteAndTranslateTitle
                        + "\n" + example + "\n" + appLink;

                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, shareText);

                // Started directly rather than through a chooser; if no app handles ACTION_SEND,
                // startActivity throws ActivityNotFoundException.
                lessonDialog.getContext().startActivity(send);
                break;
            default:
                // Same example rule as mode 1, but the idiom comes from the activity's
                // currentWord.
                BaseLessonActivity self = (BaseLessonActivity) target;

                // Create the quoteAndTranslate string with example and translation, if available.
                example = (String) ((ArrayList) self.currentWord.examples.get(position)).get(0);
                if (((ArrayList) self.currentWord.examples.get(position)).size() > 1
                        && ((String) ((ArrayList) self.currentWord.examples.get(position)).get(1)).length() > 2) {
                    example = new StringBuilder(example).append("\n")
                            .append((String) ((ArrayList) self.currentWord.examples.get(position)).get(1)).toString();
                }

                meaning = (String) self.currentWord.getMeaningTexts().get(position);
                // Produces the same text layout as mode 1, with string resources and startActivity
                // reached through self.self.
                shareText = new StringBuilder(self.currentWord.idiom).append("\n").append(self.self.getResources()
                        .getString(R.string.meaning_title)).append(": \n").append(meaning).append("\n\n").
                        append(self.self.getResources().getString(R.string.quote_title)).append("\n").
                        append(example).append("\n").append(Uri.parse("https://play.google.com/store/apps/details?id=com.example.idioms&referrer=utm_source%3Din_app_sharing%26utm_medium%3Dword_sharing")).toString();

                send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, shareText);

                self.self.startActivity(send);
                break;
        }
    }
}
