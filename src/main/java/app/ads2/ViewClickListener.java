/*
 * Callback for three bar taps, each a no-argument method the implementer handles.
 */
package app.ads2;

/**
 * Receives the taps on the community, promotion and rate bars (RowInflater, ActionRunnable).
 */
public interface ViewClickListener {
    void onCommunityClick();

    void onPromotionClick();

    void onRateClick();
}
