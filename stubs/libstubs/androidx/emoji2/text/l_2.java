// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package androidx.emoji2.text;

public interface l_2 {
    Object c();
    boolean d(CharSequence text, int start, int end, t_2 emoji);
}
