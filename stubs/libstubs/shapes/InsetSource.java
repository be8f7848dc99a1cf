// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package shapes;

public class InsetSource {
    public float getInset() { return 0f; }
}
