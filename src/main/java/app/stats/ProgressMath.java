/*
 * Stateless helpers; both clamp their result into the bar's range.
 */
package app.stats;

/**
 * Small number rules shared by the progress bars and rating bars.
 */
public final class ProgressMath {

    /** A word counts as mastered from this many repeats on. */
    public static final int MASTERED_REPEATS = 12;

    private ProgressMath() {
    }

    /**
     * Repeat count (repeat_calc) as a percentage of the way to mastered, 0..100.
     */
    public static int repeatPercent(int repeatCount) {
        if (repeatCount <= 0) {
            return 0;
        }
        // Integer division truncates: 1 repeat gives 8, 6 gives 50, and 15 gives 125, capped to
        // 100.
        return Math.min(100, repeatCount * 100 / MASTERED_REPEATS);
    }

    /**
     * Stars for value out of max on a bar of numStars stars; 0 when max is not positive.
     */
    public static float rating(int numStars, int max, int value) {
        if (max <= 0) {
            return 0f;
        }
        // Float division keeps the fraction: 5 stars, max 20 and value 7 give 1.75. A negative
        // value gives 0, and a value over max gives numStars.
        return Math.max(0f, Math.min((float) numStars, numStars * (float) value / max));
    }
}
