// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package graphics;

public class Insets {
    public int top;
    public int left;
    public int right;
    public int bottom;
}
