// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package analytics;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String name, Bundle params);
}
