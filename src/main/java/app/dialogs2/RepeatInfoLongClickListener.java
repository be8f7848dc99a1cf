/*
 * On a long press, reads the idiom card's stored next repeat date. It shows that date and the
 * repeat count in an InfoPopup tied to the given progress bar, then vibrates for 50 ms.
 */
package app.dialogs2;

import android.view.View;
import android.widget.ProgressBar;

import java.text.DateFormat;
import java.util.Calendar;

import app.model.Idiom;
import app.popup.InfoPopup;
import app.utils.DelayUtils;

public final class RepeatInfoLongClickListener implements View.OnLongClickListener {
    public final LessonDialog dialog;
    public final ProgressBar progressBar;
    public final Idiom card;

    public RepeatInfoLongClickListener(LessonDialog dialog, ProgressBar progressBar, Idiom card) {
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.card = card;
    }

    @Override
    public boolean onLongClick(View view) {
        // Any exception in the lookup, the formatting or the display is swallowed, so a failed
        // long press simply shows nothing.
        try {
            DateFormat dateFormat = DateFormat.getDateInstance();
            Calendar calendar = Calendar.getInstance();
            // The stored value is read as epoch milliseconds and formatted in the default locale's
            // date style.
            long timestamp = Idiom.getProgress(dialog.getContext(), "next_repeat_date", card.id);
            calendar.setTimeInMillis(timestamp);
            String dateText = dateFormat.format(calendar.getTime());
            String repeatInfo = "Repeats: " + card.repeatCount + "\nNext Date:\n" + dateText;
            InfoPopup popup = new InfoPopup(dialog.getContext(), progressBar, repeatInfo, 0);
            popup.build().show();
            DelayUtils.vibrate(dialog.getContext(), 50L);
        } catch (Exception e) {
        }
        // Returning true consumes the long press, so no ordinary click follows it, even when the
        // popup failed.
        return true;
    }
}
