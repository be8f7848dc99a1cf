// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package social;

import android.os.Bundle;
import com.facebook.FacebookException;

public interface CompletionListener {
    void finishWithResult(Bundle values, FacebookException error);
}
