/*
 * Lists six English text-to-speech voices, each tying a country code, display name, icon, gender
 * label, voice name and Locale together. fromVoiceName turns a stored voice name back into its
 * option, and describe builds a two-line label from the name and the country code.
 */
package app.hints;

import com.veltario.idioms.R;

import java.util.Locale;

import app.dialogs2.SdkMappings;

public enum VoiceOption {
    AMERICAN_FEMALE("US", "Emily", R.drawable.ic_us_flag, "FEMALE", "en-US-Standard_C", Locale.US),
    BRITISH_FEMALE("GB", "Chloe", R.drawable.ic_uk_flag, "FEMALE", "en-GB-Standard_C", Locale.UK),
    /**
     * No Locale constant exists for India, so both INDIAN_* options build an en-IN Locale of their
     * own.
     */
    INDIAN_FEMALE("IN", "Sudha", R.drawable.ic_in_flag, "FEMALE", "en-IN-Standard_E", new Locale("en", "IN")),
    AMERICAN_MALE("US", "James ", R.drawable.ic_us_male, "MALE", "en-US-Standard_J", Locale.US),
    BRITISH_MALE("GB", "Oliver", R.drawable.ic_uk_male, "MALE", "en-GB-Standard_D", Locale.UK),
    INDIAN_MALE("IN", "Rahul", R.drawable.ic_in_male, "MALE", "en-IN-Standard_F", new Locale("en", "IN"));

    public final String countryCode;
    public final String displayName;
    public final int iconRes;
    public final String gender;
    public final String voiceName;
    public final Locale locale;

    VoiceOption(String countryCode, String displayName, int iconRes, String gender, String voiceName, Locale locale) {
        this.countryCode = countryCode;
        this.displayName = displayName;
        this.iconRes = iconRes;
        this.gender = gender;
        this.voiceName = voiceName;
        this.locale = locale;
    }

    /**
     * Matches each voiceName exactly and case-sensitively in declaration order; an unknown or null
     * name gives AMERICAN_FEMALE.
     */
    public static VoiceOption fromVoiceName(String voiceName) {
        for (VoiceOption option : values()) {
            if (option.voiceName.equals(voiceName)) {
                return option;
            }
        }
        return AMERICAN_FEMALE; // Default fallback
    }

    public String describe() {
        // Starts with the display name, a line break and "(", and passes the country code and ")"
        // to appendTwoStrings.
        return SdkMappings.appendTwoStrings(new StringBuilder().append(displayName).append("\n("), countryCode, ")");
    }
}
