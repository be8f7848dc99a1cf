/*
 * Wraps one plan row. The boolean it receives is the ownership result, and true disables the row's
 * root layout.
 */
package app.subscription;

/**
 * The plan row's answer to SubscriptionStatusCallback: a plan the customer already holds can not
 * be picked again.
 */
public final class PlanLoadingCallback implements LoadingCallback {
    public final PlanViewHolder holder;

    public PlanLoadingCallback(PlanViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingChanged(boolean owned) {
        // A false result, including the one sent after a store error, re-enables the row.
        holder.rootLayout.setEnabled(!owned);
    }
}
