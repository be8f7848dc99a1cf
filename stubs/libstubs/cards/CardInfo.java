// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package cards;

public class CardInfo {
    public String getUrl() { return ""; }
}
