/*
 * Subscription fragment variant whose tier name, passed to the offerings request, is "Intro".
 */
package app.subscription;

public class IntroSubscriptionFragment extends SubscriptionFragment {
    @Override
    public final String getTierName() {
        return "Intro";
    }
}
