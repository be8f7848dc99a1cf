// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package sheets;

public class BottomSheetBehavior {
    public int K;
    public boolean C;
    public int J;
    public boolean D;
    public boolean E;
    public boolean G;
    public boolean H;
    public boolean I;
    public int A;
    public void N() {}
}
