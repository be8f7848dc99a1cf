// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package common;

import android.os.Bundle;
import com.facebook.FacebookException;

public interface ResultCallback {
    void onDialogComplete(Bundle bundle, FacebookException error);
}
