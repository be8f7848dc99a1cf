// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package loaders;

import android.content.Context;

public class ContextLoader extends Loader {
    public ContextLoader(Context context, int kind) {}
}
