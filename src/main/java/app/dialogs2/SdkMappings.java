/*
 * Maps small integer codes to drawables, names and int values with static lookups, and offers
 * string-building helpers; no state is kept. getIconRes, getSideName and toFlagValue raise
 * NullPointerException through throw null on codes they do not list, while getJsonTokenName
 * returns the text "null" instead.
 */
package app.dialogs2;

import com.veltario.idioms.R;

public abstract class SdkMappings {
    /**
     * Codes 1 and 2 share the success background; 3 maps to warning, 4 to error and 5 to neutral;
     * any other code reaches throw null.
     */
    public static int getIconRes(int style) {
        if (style != 1 && style != 2) {
            if (style != 3) {
                if (style != 4) {
                    if (style != 5) {
                        // throw null raises NullPointerException, so callers get no fallback
                        // drawable.
                        throw null;
                    }

                    return R.drawable.bg_dialog_neutral;
                }

                return R.drawable.bg_dialog_error;
            }

            return R.drawable.bg_dialog_warning;
        }

        return R.drawable.bg_dialog_success;
    }

    /**
     * Codes 1 to 9 map in order to NONE through CENTER_Y; any other code throws
     * NullPointerException.
     */
    public static String getSideName(int side) {
        String sideName;
        switch (side) {
            case 1:
                sideName = "NONE";
                break;
            case 2:
                sideName = "LEFT";
                break;
            case 3:
                sideName = "TOP";
                break;
            case 4:
                sideName = "RIGHT";
                break;
            case 5:
                sideName = "BOTTOM";
                break;
            case 6:
                sideName = "BASELINE";
                break;
            case 7:
                sideName = "CENTER";
                break;
            case 8:
                sideName = "CENTER_X";
                break;
            case 9:
                sideName = "CENTER_Y";
                break;
            default:
                throw null;
        }

        return sideName;
    }

    /**
     * Codes 1 to 10 map to token names; an unknown code gives the lowercase string "null", not a
     * null reference, unlike code 9, which gives NULL.
     */
    public static String getJsonTokenName(int token) {
        String tokenName;
        switch (token) {
            case 1:
                tokenName = "BEGIN_ARRAY";
                break;
            case 2:
                tokenName = "END_ARRAY";
                break;
            case 3:
                tokenName = "BEGIN_OBJECT";
                break;
            case 4:
                tokenName = "END_OBJECT";
                break;
            case 5:
                tokenName = "NAME";
                break;
            case 6:
                tokenName = "STRING";
                break;
            case 7:
                tokenName = "NUMBER";
                break;
            case 8:
                tokenName = "BOOLEAN";
                break;
            case 9:
                tokenName = "NULL";
                break;
            case 10:
                tokenName = "END_DOCUMENT";
                break;
            default:
                tokenName = "null";
        }

        return tokenName;
    }

    /**
     * Values are distinct and rise with the index (1 → -1, 2 → 0, 3 → 65536, 16 → 50331648), which
     * keeps the values unambiguous. Anything outside 1–16 throws
     * NullPointerException.
     */
    public static int toFlagValue(int flag) {
        switch (flag) {
            case 1 -> {
                return -1;
            }

            case 2 -> {
                return 0;
            }

            case 3 -> {
                return 65536;
            }

            case 4 -> {
                return 65792;
            }

            case 5 -> {
                return 66048;
            }

            case 6 -> {
                return 66304;
            }

            case 7 -> {
                return 66560;
            }

            case 8 -> {
                return 66561;
            }

            case 9 -> {
                return 66562;
            }

            case 10 -> {
                return 66816;
            }

            case 11 -> {
                return 131072;
            }

            case 12 -> {
                return 131328;
            }

            case 13 -> {
                return 131584;
            }

            case 14 -> {
                return 16777216;
            }

            case 15 -> {
                return 33554432;
            }

            case 16 -> {
                return 50331648;
            }

            default -> {
                throw null;
            }
        }
    }

    /**
     * Plain concatenation; under Java string conversion, a null argument appears as the text
     * "null".
     */
    public static String concat2(String a, String b) {
        return a + b;
    }
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the builder unfinished so callers can keep appending; ("id=", 42, ";") holds
     * "id=42;".
     */
    public static StringBuilder appendLongAndString(String prefix, long number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /**
     * These helpers append to the caller's builder, so its contents change; appendFourStrings
     * returns nothing and relies on that.
     */
    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }
    public static void appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

}
