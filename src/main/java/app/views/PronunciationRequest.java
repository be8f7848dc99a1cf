/*
 * Immutable bundle of the three values, built once and read by whoever handles the check; it has
 * no logic of its own.
 */
package app.views;

import android.app.Activity;

import app.model.Idiom;

/**
 * What a pronunciation check needs (ClickActionHandler mode 2): the screen, the idiom and the
 * phrase the user is to say.
 */
public final class PronunciationRequest {
    public final Activity activity;
    public final Idiom idiom;
    /**
     * The phrase to be spoken, kept apart from the idiom object.
     */
    public final String word;

    public PronunciationRequest(Activity activity, Idiom idiom, String word) {
        this.activity = activity;
        this.idiom = idiom;
        this.word = word;
    }
}
