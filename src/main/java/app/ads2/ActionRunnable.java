/*
 * Defers one of three click callbacks on a ViewClickListener, chosen by the mode fixed at
 * construction.
 */
package app.ads2;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final ViewClickListener handler;

    public ActionRunnable(ViewClickListener handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Mode 0 calls the community callback, 1 the promotion callback, and any other value, such
        // as 2, the rate callback.
        switch (this.mode) {
            case 0:
                this.handler.onCommunityClick();
                return;

            case 1:
                this.handler.onPromotionClick();
                return;

            default:
                this.handler.onRateClick();
                return;
        }
    }
}
