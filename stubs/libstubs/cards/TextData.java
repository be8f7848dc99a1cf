// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package cards;

public class TextData {
    public String getColor() { return ""; }
    public String getText() { return ""; }
}
