// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package models;

public class ActionData {
    public ActionData(String url, ButtonModel button) {}
}
