// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package compat;

import android.content.Context;
import java.io.File;

public final class ContextHelper {
    public static File getNoBackupFilesDir(Context context) { return null; }
}
