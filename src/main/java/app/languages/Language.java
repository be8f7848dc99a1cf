/*
 * Each constant fixes a short language code, an English display name and an icon; all of them use
 * the same flag drawable. values() returns the constants in the order written here, which is
 * neither alphabetical by code nor by name, so any list built from it shows them in this order.
 */
package app.languages;

import com.veltario.idioms.R;

/**
 * Translation languages. The code names the translation database
 * (IdiomsDatabaseHelper.getDatabaseName) and is what settings store and sync.
 */
public enum Language {
    ARABIC("ar", "Arabic", R.drawable.ic_language_flag),
    CHINESE("zh", "Chinese", R.drawable.ic_language_flag),
    /**
     * A three-letter code, unlike the two-letter others, kept as its own entry beside zh.
     */
    CHINESE_MANDARIN("cmn", "Chinese (Mandarin)", R.drawable.ic_language_flag),
    CZECH("cs", "Czech", R.drawable.ic_language_flag),
    GERMAN("de", "German", R.drawable.ic_language_flag),
    SPANISH("es", "Spanish", R.drawable.ic_language_flag),
    FARSI("fa", "Farsi", R.drawable.ic_language_flag),
    FRENCH("fr", "French", R.drawable.ic_language_flag),
    GREEK("el", "Greek", R.drawable.ic_language_flag),
    HINDI("hi", "Hindi", R.drawable.ic_language_flag),
    HUNGARIAN("hu", "Hungarian", R.drawable.ic_language_flag),
    INDONESIAN("id", "Indonesian", R.drawable.ic_language_flag),
    ITALIAN("it", "Italian", R.drawable.ic_language_flag),
    JAPANESE("ja", "Japanese", R.drawable.ic_language_flag),
    KOREAN("ko", "Korean", R.drawable.ic_language_flag),
    MALAYSIAN("ms", "Malay", R.drawable.ic_language_flag),
    DUTCH("nl", "Dutch", R.drawable.ic_language_flag),
    DANISH("da", "Danish", R.drawable.ic_language_flag),
    NORWEGIAN("no", "Norwegian", R.drawable.ic_language_flag),
    SWEDISH("sv", "Swedish", R.drawable.ic_language_flag),
    FINNISH("fi", "Finnish", R.drawable.ic_language_flag),
    PORTUGUESE("pt", "Portuguese", R.drawable.ic_language_flag),
    ROMANIAN("ro", "Romanian", R.drawable.ic_language_flag),
    POLISH("pl", "Polish", R.drawable.ic_language_flag),
    RUSSIAN("ru", "Russian", R.drawable.ic_language_flag),
    THAI("th", "Thai", R.drawable.ic_language_flag),
    TURKISH("tr", "Turkish", R.drawable.ic_language_flag),
    VIETNAMESE("vi", "Vietnamese", R.drawable.ic_language_flag);

    public final String code;
    /**
     * Enum.name() still returns the constant's identifier, such as CHINESE_MANDARIN, while this
     * field holds the display text, such as Chinese (Mandarin).
     */
    public final String name;
    public final int iconRes;

    Language(String code, String name, int iconRes) {
        this.code = code;
        this.name = name;
        this.iconRes = iconRes;
    }
}
