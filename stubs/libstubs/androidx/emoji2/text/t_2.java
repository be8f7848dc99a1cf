// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package androidx.emoji2.text;

public class t_2 {
    public int c;
}
