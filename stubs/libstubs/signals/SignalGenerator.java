// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package signals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public Object reporter;
    public void retryInitialization() {}
}
