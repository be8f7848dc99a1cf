// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package accessibility;

public class ViewPager2 extends android.view.View {
    public boolean F;
    public ViewPager2(android.content.Context context) { super(context); }
    public int getCurrentItem() { return 0; }
    public void b(int item) {}
}
