package app.login;

/**
 * What a test result dialog works on (TestResultDialog.owner): the test screen and the dialog
 * itself. The rewarded-ad callback (MultiTaskHandler.onUserEarnedReward) reads both.
 */
public final class FacebookLoginRequest {
    public final int kind;
    public final Object activity;
    public final Object dialog;

    public FacebookLoginRequest(int kind, Object activity, Object dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
}
