// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package padding;

public class InitialPadding {
    public int start;
    public int end;
    public int bottom;
}
