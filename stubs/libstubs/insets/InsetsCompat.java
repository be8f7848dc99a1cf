// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package insets;

public class InsetsCompat {
    public InsetsImpl impl;
    public int getSystemWindowInsetBottom() { return 0; }
}
