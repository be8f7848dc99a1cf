// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package messaging;

import android.os.IBinder;

public class MessengerCompat {
    public MessengerCompat(IBinder binder) {}
}
