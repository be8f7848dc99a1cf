/*
 * Bridges a completion callback to t_2: when the pending result completes, the stored StudyMode
 * array is passed to owner.P and the result itself is ignored.
 */
package app.ads2;

import com.facebook.t_2;

import app.hints.StudyMode;

import completion.CompletionListener;
import completion.PendingResult;

public final class ListenerAdapter implements CompletionListener {
    public final t_2 owner;
    public final StudyMode[] listeners;

    public ListenerAdapter(t_2 owner, StudyMode[] listener) {
        this.owner = owner;
        this.listeners = listener;
    }

    @Override
    public final void onComplete(PendingResult result) {
        owner.P(this.listeners);
    }
}
