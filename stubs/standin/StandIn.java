// Helper shared by the stand-ins in stubs/ (not part of any real library): the application
// context for SDK entry points that take none, and delivery of callbacks on the main looper.
package standin;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class StandIn {
    private StandIn() {
    }

    /** Runs each command on the main looper, after the current message, as the SDKs do. */
    public static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    public static void post(Runnable command) {
        MAIN.execute(command);
    }

    /** The running application, for SDK calls such as getInstance() that take no context. */
    public static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    private static final Map<String, Object[]> PER_APP = new HashMap<>();

    /**
     * One object per running application: a new Application (a fresh app start, as in each
     * Robolectric test) gets a fresh object, so state never leaks from one start to the next.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T perApp(String key, Supplier<T> factory) {
        Context app = appContext();
        Object[] entry = PER_APP.get(key);
        if (entry == null || entry[0] != app) {
            entry = new Object[]{app, factory.get()};
            PER_APP.put(key, entry);
        }
        return (T) entry[1];
    }
}
