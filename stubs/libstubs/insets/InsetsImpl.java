// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package insets;

public class InsetsImpl {
    public graphics.Insets getInsets(int type) { return null; }
}
