package app.styles;

import com.veltario.idioms.R;

/**
 * Each array lists attribute ids in ascending order. Keep that order when adding one, since code
 * reading these arrays may rely on sorted ids or fixed positions.
 */
public abstract class StyleableIds {

    /**
     * The first id here also appears first in sizeAttrs, so changing it in one place does not
     * change it in the other.
     */
    public static final int[] themeAttrs = new int[]{16843173,
                                                     16843551,
                                                     16844359,
                                                     R.attr.alpha,
                                                     R.attr.lStar};

    public static final int[] colorAttrs = new int[]{R.attr.fontProviderAuthority,
                                                     R.attr.fontProviderCerts,
                                                     R.attr.fontProviderFetchStrategy,
                                                     R.attr.fontProviderFetchTimeout,
                                                     R.attr.fontProviderPackage,
                                                     R.attr.fontProviderQuery,
                                                     R.attr.fontProviderSystemFontFamily};

    public static final int[] textAttrs = new int[]{16844082,
                                                    16844083,
                                                    16844095,
                                                    16844143,
                                                    16844144,
                                                    R.attr.font,
                                                    R.attr.fontStyle,
                                                    R.attr.fontVariationSettings,
                                                    R.attr.fontWeight,
                                                    R.attr.ttcIndex};

    /**
     * Twelve ids, all within the same lower range as the first five of textAttrs.
     */
    public static final int[] layoutAttrs = new int[]{16843165,
                                                      16843166,
                                                      16843169,
                                                      16843170,
                                                      16843171,
                                                      16843172,
                                                      16843265,
                                                      16843275,
                                                      16844048,
                                                      16844049,
                                                      16844050,
                                                      16844051};

    public static final int[] sizeAttrs = new int[]{16843173,
                                                    16844052};
}
