/*
 * Mutable holder of one untyped listener reference for RowInflater.
 */
package rows;

/**
 * What RowInflater needs to build a bar: the listener its taps go to (an app.ads2.ViewClickListener).
 */
public final class RowConfig {
    public Object clickListener;
}
