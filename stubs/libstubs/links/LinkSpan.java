// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package links;

import android.content.Context;

public class LinkSpan {
    public LinkSpan(Context context, String url) {}
}
