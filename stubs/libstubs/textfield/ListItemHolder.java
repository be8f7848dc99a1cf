// Stand-in name for a library internal that ActionClickListener's merged library code references; never called by the app.
package textfield;

public class ListItemHolder {
    public void toggle() {
    }
}
