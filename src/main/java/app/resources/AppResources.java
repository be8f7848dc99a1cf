/*
 * Static wrappers over ContextCompat, so colour and drawable lookups resolve against the given
 * context and its theme. Instances are never made.
 */
package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours and drawables of the app's resources for a context (the theme applied), through
 * ContextCompat. Callers under the names compat/resources/app.resources.AppResources use this one.
 */
public final class AppResources {
    /**
     * Private, because the class holds only static methods.
     */
    private AppResources() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
