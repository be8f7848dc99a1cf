/*
 * Implements Callback2 with an empty onDone, so completion is accepted and ignored.
 */
package app.base;

import events.Callback2;

public final class MainActivityCallback implements Callback2 {
    @Override // events.Callback2
    public final void onDone() {
    }
}
