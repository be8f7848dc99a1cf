/*
 * Looks up one fixed colour resource; the private constructor keeps this a static-only class that
 * is never instantiated.
 */
package f2;

import android.content.res.Resources;

import com.veltario.idioms.R;

/**
 * The status bar colour of the older screens: the toolbar colour of the current theme.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getStatusBarColor(Resources resources) {
        return resources.getColor(R.color.toolbar_color);
    }
}
