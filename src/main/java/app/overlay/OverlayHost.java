/*
 * A mutable holder whose single field keeps the screen as a plain Object.
 */
package app.overlay;

/**
 * The screen that shows the microphone overlay (ActionClickListener2 kind 11).
 */
public final class OverlayHost {
    public Object activity;
}
