/*
 * Carries one learning-speed choice as three final ints set once by the constructor. Nothing here
 * checks them, so a zero or negative count passes through to whatever stores or shows it.
 */
package app.dialogs2;

/**
 * One learning-speed choice: words per lesson (stored as learning_speed), lessons per day (stored
 * as lesson_frequency) and its icon.
 */
public final class DurationOption {
    public final int wordsPerSession;
    public final int sessionsPerDay;
    public final int iconRes;

    public DurationOption(int wordsPerSession, int sessionsPerDay, int iconRes) {
        this.wordsPerSession = wordsPerSession;
        this.sessionsPerDay = sessionsPerDay;
        this.iconRes = iconRes;
    }
}
