/*
 * Holds three untyped references, set once. CardClickListener kind 1 builds one from the adapter,
 * row holder and row map and hands it to RewardDialog as pending.
 */
package app.unlock;

/**
 * The locked test a RewardDialog opens once the reward is earned: its list adapter, row holder and
 * row data.
 */
public final class UnlockRequest {
    public final Object adapter;
    public final Object holder;
    public final Object data;

    public UnlockRequest(Object adapter, Object holder, Object data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }
}
