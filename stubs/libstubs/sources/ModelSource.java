// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package sources;

public interface ModelSource {
    Object createList();
    Object createSkipListMap();
}
