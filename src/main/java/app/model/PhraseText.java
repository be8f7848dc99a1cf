/*
 * Static text helpers with no state; the private constructor prevents instances.
 */
package app.model;

/**
 * Text helpers for idiom phrases.
 */
public final class PhraseText {

    private PhraseText() {
    }

    /**
     * Drops the brackets around optional words and the surrounding spaces:
     * " (be) in hot water" gives "be in hot water".
     */
    public static String normalize(String s) {
        // Only the bracket characters go and inner spaces stay: "a () c" becomes "a  c" with two
        // spaces.
        return s.replace("(", "").replace(")", "").trim();
    }
}
