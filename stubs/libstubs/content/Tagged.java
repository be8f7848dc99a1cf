// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface Tagged {
    ClipData getClip();
    ContentInfo getContentInfo();
    int getFlags();
    int getSource();
}
