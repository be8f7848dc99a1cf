// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package observers;

import observe.ResultObserver;

public class Wrapper {
    public ResultObserver delegate;
}
