// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package social;

import android.content.Intent;
import android.os.Bundle;
import com.facebook.FacebookException;

public final class ProtocolIntents {
    public static Intent createResultIntent(Intent request, Bundle results, FacebookException error) { return null; }
}
