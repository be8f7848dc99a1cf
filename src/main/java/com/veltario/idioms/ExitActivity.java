/*
 * Finishes in onCreate and removes its whole task, with no layout or state, so starting this
 * activity simply ends the app.
 */
package com.veltario.idioms;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes the app. The exit dialog (StatusDialog kind 1) starts it on a new, cleared task, so
 * removing that task leaves no screen of the app behind.
 */
public class ExitActivity extends Activity {
    public static int defaultValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
