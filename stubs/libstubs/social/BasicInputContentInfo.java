// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package social;

import android.content.ClipDescription;
import android.net.Uri;

public class BasicInputContentInfo {
    public BasicInputContentInfo(Uri uri, ClipDescription description, Uri link) {}
}
