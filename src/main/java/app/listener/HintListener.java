/*
 * HintPopup only forwards events; what the reward grants is up to the implementation.
 */
package app.listener;

/**
 * What a HintPopup reports about its rewarded ad: loaded or not, shown, closed, and the reward.
 */
public interface HintListener {
    void onAdOpened();

    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdClosed();

    void onRewardEarned();
}
