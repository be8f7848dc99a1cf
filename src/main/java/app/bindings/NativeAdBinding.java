/*
 * Keeps the row and the ad container of one ad slot; both are final and set once, unchecked, by
 * the constructor.
 */
package app.bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one ad slot row: the row and the container the native ad is placed in.
 */
public final class NativeAdBinding {
    public final LinearLayout root;
    public final RelativeLayout adContainer;

    public NativeAdBinding(LinearLayout root, RelativeLayout adContainer) {
        this.root = root;
        this.adContainer = adContainer;
    }
}
