package app.lesson;

import android.view.View;

import androidx.fragment.app.O_2;

/**
 * Case 0 is the close button. Any other id is the next button, which advances the card before
 * onDataReady refreshes the screen.
 */
public final class LessonButtonClickListener implements android.view.View.OnClickListener {
    public final int caseId;
    public final BaseLessonActivity host;

    public LessonButtonClickListener(BaseLessonActivity host, int caseId) {
        this.caseId = caseId;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch(this.caseId) {
            case 0:
                // Nothing happens while backCallback is null.
                O_2 callback = this.host.backCallback;
                if (callback != null && callback.a) {
                    callback.a();
                }
                return;
            default:
                BaseLessonActivity baseLesson = this.host;
                baseLesson.onNextCard();
                baseLesson.onDataReady();
        }

    }
}
