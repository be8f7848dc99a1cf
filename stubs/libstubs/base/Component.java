// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement component base; bodies return defaults.)
package base;

public class Component {
    public Object parent;
}
