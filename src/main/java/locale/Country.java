/*
 * Pairs a Locale with an integer rank for display and sorting, and can travel through a Parcel.
 * Ordering compares localized country names with a primary-strength collator. Equality and hashing
 * use rank and locale, so two instances can compare as 0 yet be unequal. Neither constructor takes
 * the collator as input; both rebuild it from the default locale.
 */
package locale;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialogs.ParcelCreator;

import java.text.Collator;
import java.util.Locale;

public final class Country implements Comparable, Parcelable
{
    public static final Creator<Country> CREATOR = new ParcelCreator(24);
    public final Collator collator;
    public final Locale locale;
    public final int rank;


    public Country(int rank, Locale locale)
    {
        // PRIMARY strength, so case and accent differences do not affect ordering.
        this.collator = Collator.getInstance(Locale.getDefault());
        this.collator.setStrength(Collator.PRIMARY);
        this.locale = locale;
        this.rank = rank;
    }

    /**
     * Turns the two-letter country code into a flag by shifting each uppercase letter by 127397
     * into the Unicode regional indicator range, so 'F' (70) becomes 127467. The code needs at
     * least two characters, or codePointAt throws.
     */
    public static String toFlag(Locale locale)
    {
        String countryCode = locale.getCountry();
        int first = Character.codePointAt(countryCode, 0) + 127397;
        int second = Character.codePointAt(countryCode, 1) + 127397;
        return new String(Character.toChars(first)).concat(new String(Character.toChars(second)));
    }

    /**
     * Uppercases both names in the default locale before comparing, so sorting follows the device
     * language and ignores rank.
     */
    public final int compareTo(Object obj)
    {
        Country other = (Country) obj;
        Locale locale = Locale.getDefault();
        String name = this.locale.getDisplayCountry().toUpperCase(locale);
        String otherName = other.locale.getDisplayCountry().toUpperCase(locale);
        return this.collator.compare(name, otherName);
    }

    public final int describeContents()
    {
        return 0;
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        else
        {
            if (obj != null)
            {
                Class otherClass = obj.getClass();
                Class countryClass = Country.class;

                if (countryClass == otherClass)
                {
                    Country other = (Country) obj;
                    boolean isEqual;

                    if (this.rank == other.rank)
                    {
                        Locale otherLocale = other.locale;
                        Locale countryLocale = this.locale;
                        if (countryLocale != null ? countryLocale.equals(otherLocale) : otherLocale == null)
                            isEqual = true;
                        else
                            isEqual = false;

                        if (isEqual)
                            return true;
                    }
                }
            }

            return false;
        }
    }

    public final int hashCode()
    {
        Locale countryLocale = this.locale;
        int localeHashCode;

        if (countryLocale != null)
            localeHashCode = countryLocale.hashCode();
        else
            localeHashCode = 0;

        // Mixes rank and the locale hash consistently with equals; a null locale contributes 0.
        return this.rank + localeHashCode * 31;
    }

    /**
     * Formats as flag, space, display name, then " +" and the rank, so rank 33 ends in "+33". A
     * null locale throws here.
     */
    public final String toString()
    {
        Locale countryLocale = this.locale;
        StringBuilder builder = new StringBuilder();
        builder.append(toFlag(countryLocale));
        builder.append(" ");
        builder.append(countryLocale.getDisplayCountry());
        builder.append(" +");
        builder.append(this.rank);
        return builder.toString();
    }

    /**
     * Writes locale, then rank; the Parcel constructor must read them in this same order.
     */
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(this.locale);
        parcel.writeInt(this.rank);
    }

    public Country(Parcel parcel)
    {
        this.collator = Collator.getInstance(Locale.getDefault());
        this.collator.setStrength(Collator.PRIMARY);
        this.locale = (Locale) parcel.readSerializable();
        this.rank = parcel.readInt();
    }
}
