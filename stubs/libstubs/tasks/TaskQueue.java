// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package tasks;

public class TaskQueue {
    public final Object lock = new Object();
    public final java.util.List pendingSources = new java.util.ArrayList();
}
