/*
 * Runs the app's startup tasks for the given activity by handing it straight to StartupTasks.run.
 */
package a3;

import android.app.Activity;

import app.idioms.tasks.StartupTasks;

/**
 * The first-run setup of the older intro: the app's startup tasks.
 */
public final class AppInitializer {
    public static void initialize(Activity activity) {
        StartupTasks.run(activity);
    }
}
