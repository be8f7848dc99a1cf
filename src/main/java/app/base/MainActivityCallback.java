package app.base;

import com.veltario.idioms.MainActivity;

import events.Callback2;

/**
 * Callback2 whose onDone starts no further work.
 */
public final class MainActivityCallback implements Callback2 {
    @Override // events.Callback2
    public final void onDone() {
        int i = MainActivity.defaultValue;
    }
}
