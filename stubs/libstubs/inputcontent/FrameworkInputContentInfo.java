// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class FrameworkInputContentInfo {
    public FrameworkInputContentInfo(Uri uri, ClipDescription description, Uri link) {}
}
