// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package pools;

public class BytePool {
    public Object get(int size, Class type) { return null; }
    public void put(Object array) {}
}
