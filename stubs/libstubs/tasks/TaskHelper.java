// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package tasks;

import com.google.android.gms.tasks.Task;

public class TaskHelper {
    public Sender sender;
    public Session session;

    public static Task start(TaskHelper helper) {
        return null;
    }

    public static class Sender {
        public Task send(Object id, Object extra) {
            return null;
        }
    }

    public static class Session {
        public Object id;
    }
}
