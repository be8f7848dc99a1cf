package app.idioms.tasks;

import android.content.Context;

/**
 * Work started when the intro opens: the progress statistics are rebuilt from the databases in
 * the background, so the main screen finds them ready.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run(Context context) {
        new ProgressStatsTask(context.getApplicationContext()).execute();
    }
}
