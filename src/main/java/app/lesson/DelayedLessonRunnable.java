package app.lesson;

import app.base.BaseActivity;

import callbacks.FragmentCallback;

/**
 * Posted with a delay by BaseLessonActivity. Case 0 continues first-run start-up through
 * showGuides, and any other id opens the session manager after the feedback screen.
 */
public final class DelayedLessonRunnable implements Runnable {
    public final int caseId;
    public final BaseLessonActivity host;

    public DelayedLessonRunnable(BaseLessonActivity host, int caseId) {
        this.caseId = caseId;
        this.host = host;
    }

    @Override
    public final void run() {
        switch(this.caseId) {
            case 0:
                BaseLessonActivity baseLesson = this.host;
                baseLesson.showGuides();
                break;
            default:
                BaseActivity base = this.host;
                base.sessionManager.runAfterAd(base, new FragmentCallback(this, 28));
        }

    }
}
