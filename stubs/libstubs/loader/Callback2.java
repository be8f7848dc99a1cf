// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package loader;

public class Callback2 implements Loader {
    public Callback2(Object owner) {
    }
}
