/*
 * Static tables of attribute resource ids, grouped by styled element: colour state list items,
 * font families and their font entries, gradients and gradient items. Several tables list both a
 * framework id and the app's own id of the same name, with the framework ids first. The class is
 * abstract and holds only statics, so it cannot be instantiated directly.
 */
package app.styles;

import com.veltario.idioms.R;

public abstract class StyleableIds {

    /**
     * The first id here also appears first in gradientColorItemAttrs, so changing it in one place does not
     * change it in the other.
     */
    public static final int[] colorStateListItemAttrs = new int[]{android.R.attr.color,
                                                     android.R.attr.alpha,
                                                     android.R.attr.lStar,
                                                     R.attr.alpha,
                                                     R.attr.lStar};

    /**
     * Seven ids, all of them the app's own font-provider attributes, with no framework
     * counterpart.
     */
    public static final int[] fontFamilyAttrs = new int[]{R.attr.fontProviderAuthority,
                                                     R.attr.fontProviderCerts,
                                                     R.attr.fontProviderFetchStrategy,
                                                     R.attr.fontProviderFetchTimeout,
                                                     R.attr.fontProviderPackage,
                                                     R.attr.fontProviderQuery,
                                                     R.attr.fontProviderSystemFontFamily};

    /**
     * The framework half (indices 0 to 4) and the app half (5 to 9) list the same five names in
     * different orders, so fontWeight sits at 1 and again at 8, and ttcIndex at 3 and at 9.
     */
    public static final int[] fontFamilyFontAttrs = new int[]{android.R.attr.font,
                                                    android.R.attr.fontWeight,
                                                    android.R.attr.fontStyle,
                                                    android.R.attr.ttcIndex,
                                                    android.R.attr.fontVariationSettings,
                                                    R.attr.font,
                                                    R.attr.fontStyle,
                                                    R.attr.fontVariationSettings,
                                                    R.attr.fontWeight,
                                                    R.attr.ttcIndex};

    /**
     * Twelve ids, all within the same lower range as the first five of fontFamilyFontAttrs.
     */
    public static final int[] gradientColorAttrs = new int[]{android.R.attr.startColor,
                                                      android.R.attr.endColor,
                                                      android.R.attr.type,
                                                      android.R.attr.centerX,
                                                      android.R.attr.centerY,
                                                      android.R.attr.gradientRadius,
                                                      android.R.attr.tileMode,
                                                      android.R.attr.centerColor,
                                                      android.R.attr.startX,
                                                      android.R.attr.startY,
                                                      android.R.attr.endX,
                                                      android.R.attr.endY};

    /**
     * Two framework ids only. final fixes just the array reference, so writing an element anywhere
     * changes it for every reader, and inserting an id shifts the index of every later one.
     */
    public static final int[] gradientColorItemAttrs = new int[]{android.R.attr.color,
                                                    android.R.attr.offset};
}
