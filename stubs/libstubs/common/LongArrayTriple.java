// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package common;

public class LongArrayTriple {
    public Object first;
    public Object second;
    public Object third;
    public LongArrayTriple(int size) {}
}
