// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package app.dialogs;

import android.os.Bundle;
import com.facebook.FacebookException;

public class DialogManager {
    public void showDialog(DialogOwner owner, Bundle bundle, FacebookException error) {}
}
