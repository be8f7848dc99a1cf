/*
 * Value object that bundles the practice screen and its result dialog as untyped references,
 * together with two values passed through unchanged.
 */
package sessions;

/**
 * What a practice result dialog works on (PracticeResultDialog.owner): the practice screen and the
 * dialog itself. kind and flag are kept as the practice screen passes them.
 */
public final class PracticeSession {
    public final int kind;
    public final Object activity;
    public final Object dialog;
    public final boolean flag;

    public PracticeSession(int kind, Object activity, Object dialog, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.flag = flag;
    }
}
