/*
 * Callback through which an ad handler starts the given intent.
 */
package z2;

import android.content.Intent;

/**
 * A screen that starts the next screen once an ad handler is done.
 */
public interface ActivityLauncher {
    void launchIntent(Intent intent);
}
