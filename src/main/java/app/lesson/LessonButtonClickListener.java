package app.lesson;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

/**
 * Case 0 is the close button. Any other id is the help button, which marks the lesson's guides as
 * unseen before showGuides shows them again.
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
                OnBackPressedCallback callback = this.host.backCallback;
                if (callback != null && callback.isEnabled()) {
                    callback.handleOnBackPressed();
                }
                return;
            default:
                BaseLessonActivity baseLesson = this.host;
                baseLesson.resetGuides();
                baseLesson.showGuides();
        }

    }
}
