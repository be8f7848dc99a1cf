/*
 * Bundles a kind with the test screen and its result dialog. Both are kept as Object, so readers
 * must cast them to their real types; all three fields are final.
 */
package app.login;

/**
 * What a test result dialog works on (TestResultDialog.owner): the test screen and the dialog
 * itself. The rewarded-ad callback (MultiTaskHandler.onUserEarnedReward) reads both.
 */
public final class TestResultSession {
    public final int kind;
    public final Object activity;
    public final Object dialog;

    public TestResultSession(int kind, Object activity, Object dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
}
