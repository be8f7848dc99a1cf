/*
 * Holds three immutable strings; EMPTY is a shared instance with all three set to the empty
 * string.
 */
package locale;

public final class Triple
{
    public static final Triple EMPTY = new Triple("", "", "");
    public final String first;
    public final String second;
    public final String third;

    public Triple(String first, String second, String third)
    {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
