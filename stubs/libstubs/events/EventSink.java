// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package events;

public class EventSink {
    public void onEvent() {}
}
