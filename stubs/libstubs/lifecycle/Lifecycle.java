// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package lifecycle;

import android.graphics.Bitmap;
import java.io.File;

public interface Lifecycle {
    void storeBitmap(images.ImageCache cache, Bitmap bitmap);
    File getCacheFile(entries.CacheEntry entry);
}
