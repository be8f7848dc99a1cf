// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package requests;

import android.content.Context;

public class RequestSpec {
    public Context context;
    public Object name;
    public Object extras;
    public boolean primaryFlag;
    public boolean secondaryFlag;
}
