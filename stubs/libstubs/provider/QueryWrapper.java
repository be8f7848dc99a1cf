// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface QueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] args);
    void close();
}
