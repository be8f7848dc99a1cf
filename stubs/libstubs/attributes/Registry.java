// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package attributes;

public class Registry {
    public Object entries;
    public Registry(java.util.IdentityHashMap entries) {}
}
