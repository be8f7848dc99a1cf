// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Crashlytics internal log task (hands the message to the crash reporter log); bodies return defaults.)
package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class LogTask implements Runnable {
    public final String message;

    public LogTask(LogCore core, long elapsed, String message, int kind) {
        this.message = message;
    }

    @Override
    public void run() {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
